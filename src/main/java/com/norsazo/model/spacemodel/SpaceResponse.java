package com.norsazo.model.spacemodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The spaces the idea server answers with.
 */
public class SpaceResponse {
    private List<Spaces> spaces;

    public List<Spaces> getSpacesList() {
        // Never returns null. A missing list gives a fresh empty one on each call.
        return spaces == null ? new ArrayList<>() : spaces;
    }
}
