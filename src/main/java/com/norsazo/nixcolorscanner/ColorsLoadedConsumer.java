package com.norsazo.nixcolorscanner;

import com.norsazo.entity.colors.Color;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Kind 0: the palette colours a scan screen matches against are loaded; they are put in its colour
 * map (by uid) and list, and the screen's overlay goes.
 */
public final class ColorsLoadedConsumer implements Consumer<List<Color>> {
    public final int kind;
    public final Object target;
    public final List<String> collectionIds;

    public ColorsLoadedConsumer(int kind, Object target, List<String> collectionIds) {
        this.kind = kind;
        this.target = target;
        this.collectionIds = collectionIds;
    }

    @Override
    public void accept(List<Color> colors) {
        StartNixColorScanFragment fragment = (StartNixColorScanFragment) target;
        // Cleared first so colours from an earlier load do not linger. A repeated uid keeps the
        // last colour.
        fragment.colorMap.clear();
        for (Color color : colors) {
            fragment.colorMap.put(color.getUid(), color);
        }
        // The list received is stored itself, not copied. target must be a
        // StartNixColorScanFragment, or the cast fails.
        fragment.selectedColors = colors;
        fragment.statusView.hide(null);
    }
}
