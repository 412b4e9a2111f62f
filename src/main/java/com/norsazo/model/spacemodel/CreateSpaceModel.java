package com.norsazo.model.spacemodel;

import java.util.List;

/**
 * The body of a space create or update request.
 */
public class CreateSpaceModel {
    private List<Spaces> spaces;

    public CreateSpaceModel() {
    }

    /**
     * The list is held as passed; there is no getter here.
     */
    public void setSpaces(List<Spaces> spaces) {
        this.spaces = spaces;
    }
}
