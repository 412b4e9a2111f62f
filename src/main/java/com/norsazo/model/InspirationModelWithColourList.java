/*
 * Mutable pairing of one colour id from a trends collection with a list of Color objects. Both
 * fields start null and are set through setters. The list is stored as passed, not copied.
 */
package com.norsazo.model;

import com.norsazo.entity.colors.Color;

import java.util.List;

/**
 * An inspiration collection's colour with the colours that go with it.
 */
public class InspirationModelWithColourList {
    private String trendsCollectionColorId;
    private List<Color> colourList;

    public InspirationModelWithColourList() {
    }

    public String getTrendsCollectionColorId() {
        return trendsCollectionColorId;
    }

    public void setTrendsCollectionColorId(String trendsCollectionColorId) {
        this.trendsCollectionColorId = trendsCollectionColorId;
    }

    public List<Color> getColourList() {
        return colourList;
    }

    public void setColourList(List<Color> colourList) {
        this.colourList = colourList;
    }
}
