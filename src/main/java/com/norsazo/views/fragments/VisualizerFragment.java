package com.norsazo.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;
import com.norsazo.framework.base.CarouselMessageFragment;

/**
 * The visualizer screen. It opens with the wall-visualization message carousel as its child
 * dialog, which reports its close back here (request 3, result 5000).
 */
public class VisualizerFragment extends BaseFragment {
    /** True once the carousel has been closed. */
    public boolean messagesSeen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "mainmenu_bottomNavBar_Visualizer");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation: after a restore the child manager brings the carousel back
        // itself, so showing it again would stack a second one.
        if (savedInstanceState == null) {
            new CarouselMessageFragment().show(getChildFragmentManager(), CarouselMessageFragment.class.getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair counts as the carousel's close. Any other result
        // leaves the flag as it is.
        if (requestCode == 3 && resultCode == 5000) {
            messagesSeen = true;
        }
    }
}
