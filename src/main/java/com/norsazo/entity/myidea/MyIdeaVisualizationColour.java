/*
 * Immutable pair of a visualization id and a colour uid, set once in the constructor and carrying
 * no label or collection.
 */
package com.norsazo.entity.myidea;

/**
 * A colour to store as painted in a visualization.
 */
public class MyIdeaVisualizationColour {
    private final long visualizationId;
    private final String colourUid;

    public MyIdeaVisualizationColour(long visualizationId, String colourUid) {
        this.visualizationId = visualizationId;
        this.colourUid = colourUid;
    }

    public long getVisualizationId() {
        return visualizationId;
    }

    public String getColourUid() {
        return colourUid;
    }
}
