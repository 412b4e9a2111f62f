/*
 * Immutable value for one colour painted in a visualization: the visualization's id, the colour
 * uid, its label and its collection. All four are set once in the constructor and only read
 * afterwards.
 */
package com.norsazo.entity.myidea;

/**
 * A colour painted in a visualization, with the colour's label.
 */
public class MyIdeaVisualizationColorDetails {
    /**
     * MyIdeaVisualizationDetails does not write this to a Parcel; when reading one back, it fills
     * this from the image's int id.
     */
    private final long visualizationId;
    private final String colorUid;
    private final String colourPrimaryLabel;
    private final String collectionId;

    public MyIdeaVisualizationColorDetails(long visualizationId, String colorUid, String colourPrimaryLabel,
                                           String collectionId) {
        this.visualizationId = visualizationId;
        this.colorUid = colorUid;
        this.colourPrimaryLabel = colourPrimaryLabel;
        this.collectionId = collectionId;
    }

    public long getVisualizationId() {
        return visualizationId;
    }

    public String getColorUid() {
        return colorUid;
    }

    public String getColourPrimaryLabel() {
        return colourPrimaryLabel;
    }

    public String getCollectionId() {
        return collectionId;
    }
}
