package com.norsazo.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * The sheet that adds colours to one of the user's ideas, or to a new one.
 */
public class ActivityBottomSheet extends BottomSheetDialogFragment {
    public Listener listener;
    public List<?> colours;

    /** Told when the user asks for a new idea. */
    public interface Listener {
        void onCreateNewIdeaClicked();
    }

    public void showSheet(FragmentManager fragmentManager, Fragment host, List<?> colours) {
        this.colours = colours;
        if (host instanceof Listener) {
            listener = (Listener) host;
        }
        show(fragmentManager, ActivityBottomSheet.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = (TextView) inflater.inflate(R.layout.fragment_title, container, false);
        title.setText(_COROUTINE.a_2.A(getContext(), "screen_title_activity_sheet"));
        return title;
    }
}
