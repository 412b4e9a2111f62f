/*
 * Consumer that takes the loaded pillars and puts them, through a new ColorPillarAdapter, on the
 * target ColourPillarFragment's pillar list. The target must be a ColourPillarFragment and the
 * value a List, or the casts throw; the raw List cast leaves the element type unchecked.
 */
package com.norsazo.ar.views.fragments;

import com.norsazo.adapters.ColorPillarAdapter;
import com.norsazo.views.fragments.colours.ColourPillarFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Kind 5: shows the colour wall's pillars on the pillar screen.
 */
public final class ArFragmentCallback implements Consumer<Object> {
    public final Object target;
    public final int index;

    public ArFragmentCallback(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void accept(Object pillars) {
        ColourPillarFragment fragment = (ColourPillarFragment) target;
        fragment.binding.colourPillarList.setAdapter(new ColorPillarAdapter((List) pillars, fragment));
    }
}
