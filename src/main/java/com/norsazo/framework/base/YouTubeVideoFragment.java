/*
 * Dialog fragment that plays a YouTube video whose ID and a follow-up flag come from its
 * arguments. onCreateView inflates the player layout into a static view field. onViewCreated reads
 * the arguments, binds the player view to the fragment lifecycle and adds a ready listener that
 * loads the video. onResume sizes the window to 95% by 90% of the screen, and onDestroyView clears
 * the static view.
 */
package com.norsazo.framework.base;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.listeners.ClickHandler;
import com.cethar.dcs.duluxcolour.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YouTubeVideoFragment extends BaseDialogFragment {

    /**
     * Static, so one view is shared across instances; it is let go when the view is destroyed.
     */
    public static View cachedView;
    public String videoId;

    /**
     * Set from the "next_msg_to_be_displayed" argument; this class itself never reads it.
     */
    public boolean nextMsgDisplayed;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        int layoutId = R.layout.fragment_youtube_player;

        // A previous view still attached to a parent is detached and dropped; a detached one is
        // simply overwritten by the inflation below.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
                cachedView = null;
            }
        }
        // If inflation throws InflateException, the field keeps its prior value, which is null
        // after the clearing above, and that value is returned.
        try {
            cachedView = inflater.inflate(layoutId, container, false);
        } catch (InflateException e) {

        }

        return cachedView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        cachedView = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Example: a 1080x2000 screen gives a 1026x1800 window.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.9);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width, height);
        }

    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new ClickHandler(this,3));

        // The close listener is attached even without an activity; only the argument reading and
        // player setup are skipped.
        if (getActivity() == null) {
            return;
        }

        if (getArguments() != null) {
            videoId = getArguments().getString("Youtube_Video_Id");
            nextMsgDisplayed = getArguments().getBoolean("next_msg_to_be_displayed");
        }

        // Looks up the player in the static cachedView rather than the view parameter; these are
        // the same object when this instance's inflation succeeded.
        YouTubePlayerView youTubePlayerView = cachedView.findViewById(R.id.youtube_player_view);
        // The player view observes the fragment's lifecycle, so its own lifecycle handling follows
        // the fragment.
        getLifecycle().addObserver(youTubePlayerView);


        final YouTubeReadyListener listener = new YouTubeReadyListener(this);


        youTubePlayerView.addYouTubePlayerListener(listener);
    }

}
