/*
 * A named group of colours, held two ways at once: as resolved Color objects and as colour uid
 * strings. Both lists are kept as given, and nothing here keeps them in step with each other.
 */
package com.norsazo.entity.colors;

import java.util.List;

/**
 * A group of a trends collection, with its colours.
 */
public class TrendsSubCollection {
    private String name;
    private List<Color> colours;
    private List<String> colourUids;

    public TrendsSubCollection() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Color> getColours() {
        return colours;
    }

    public void setColours(List<Color> colours) {
        this.colours = colours;
    }

    public List<String> getColourUids() {
        return colourUids;
    }

    public void setColourUids(List<String> colourUids) {
        this.colourUids = colourUids;
    }
}
