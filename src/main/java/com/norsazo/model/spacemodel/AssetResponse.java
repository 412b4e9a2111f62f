package com.norsazo.model.spacemodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The assets (item spaces) of a space, as the idea server answers.
 */
public class AssetResponse {
    private List<Spaces> assets;

    public List<Spaces> getAssetsList() {
        // A null list yields a new empty one on each call, so adding to it changes nothing stored.
        return assets == null ? new ArrayList<>() : assets;
    }
}
