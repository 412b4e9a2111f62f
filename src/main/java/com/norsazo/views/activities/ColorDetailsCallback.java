package com.norsazo.views.activities;

import com.norsazo.entity.colors.Color;
import com.norsazo.views.fragments.myideas.IdeaDetailFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The colours of a product item's colour are loaded: the visualizer opens on that colour.
 */
public final class ColorDetailsCallback implements Consumer<List<Color>> {
    private final IdeaDetailFragment fragment;
    /**
     * The colour the visualizer opens on; the loaded list is passed along with it.
     */
    private final String colourUid;

    /** {@code kind} is the case of this callback; the idea screen, its only user, passes 1. */
    public ColorDetailsCallback(int kind, IdeaDetailFragment fragment, String colourUid) {
        this.fragment = fragment;
        this.colourUid = colourUid;
    }

    /**
     * colours must not be null; only emptiness is checked.
     */
    @Override
    public void accept(List<Color> colours) {
        // A colour no longer in the app's data leaves nothing to show.
        if (!colours.isEmpty()) {
            fragment.openVisualizerForProduct(colourUid, colours);
        }
    }
}
