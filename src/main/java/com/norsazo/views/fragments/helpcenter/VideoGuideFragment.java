/*
 * Lists the how-to video guides from the video repository in a vertical list under a localized
 * title, and plays a chosen guide in a YouTube player dialog. The fragment is passed to the
 * adapter as its listener. playVideo builds the player, passes it the video id as an argument, and
 * registers the open dialog with the shared dialog manager.
 */
package com.norsazo.views.fragments.helpcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.adapters.VideoGuideAdapter;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.framework.base.YouTubeVideoFragment;
import com.norsazo.persistance.repository.VideoRepository;
import com.norsazo.utils.DialogManager;
import com.norsazo.utils.LocalizedStrings;

/**
 * The how-to video guides; a tap plays one in the player dialog.
 */
public class VideoGuideFragment extends BaseFragment implements VideoGuideAdapter.VideoGuideListener {
    public VideoGuideAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        ((TextView) view.findViewById(R.id.title_text)).setText(LocalizedStrings.get(getContext(), "help_howtovideo"));
        // The guide list is read once, when the view is built, so the rows reflect the repository
        // as it was at that moment.
        adapter = new VideoGuideAdapter(VideoRepository.getInstance(requireContext()).getVideoGuides(), this);
        RecyclerView list = view.findViewById(R.id.item_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    /** Opens the player on {@code videoId}. */
    public void playVideo(String videoId) {
        YouTubeVideoFragment player = new YouTubeVideoFragment();
        Bundle args = new Bundle();
        args.putString("Youtube_Video_Id", videoId);
        player.setArguments(args);
        // The player is shown on the child fragment manager, so the dialog belongs to this
        // fragment, and it is tagged with the player's class name.
        player.show(getChildFragmentManager(), YouTubeVideoFragment.class.getName());
        DialogManager.getInstance().addDialogFragment(player);
    }
}
