package com.norsazo.views.fragments.colourscannerplus;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.norsazo.entity.colors.Color;
import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.VisualizerFragment;
import com.norsazo.views.fragments.myideas.IdeaDetailFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Results for the idea screen. Kind 1: the idea's colours are loaded, so the visualizer opens on
 * them at the tapped colour (the argument, its uid). Kind 2: the idea's new name and description
 * (the argument) are stored, so the screen takes them.
 */
public final class ColourScanCallback implements Consumer<Object> {
    private final IdeaDetailFragment fragment;
    private final Object argument;
    private final int kind;

    public ColourScanCallback(IdeaDetailFragment fragment, Object argument, int kind) {
        this.fragment = fragment;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        if (kind == 1) {
            // Kind 1 needs the value to be a list of colours and the argument a uid string. Other
            // types throw ClassCastException.
            List<Color> colours = (List<Color>) value;
            int position = 0;
            // Uids compare ignoring case. With no match the position stays 0, and with several the
            // last one wins.
            for (int i = 0; i < colours.size(); i++) {
                if (colours.get(i).getUid().equalsIgnoreCase((String) argument)) {
                    position = i;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("selectedPosition", position);
            // Copied into an ArrayList, the type the bundle takes.
            bundle.putParcelableArrayList("colorList", new ArrayList<>(colours));
            bundle.putInt("idea_id_key", fragment.ideaId);
            bundle.putString("idea_name_key", fragment.ideaName);
            Fragment visualizer = new VisualizerFragment();
            visualizer.setArguments(bundle);
            ((MainActivity) fragment.getActivity()).showFragment(visualizer);
        } else {
            // Any kind other than 1 is handled as kind 2, and the value is not read.
            MyIdeaName idea = (MyIdeaName) argument;
            fragment.ideaName = idea.getIdeaName();
            fragment.ideaDesc = idea.getIdeaDesc();
        }
    }
}
