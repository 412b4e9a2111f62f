/*
 * Immutable pair of an int image id and an image path. MyIdeaVisualizationDetails writes both to a
 * Parcel and hands the id to each colour when reading it back.
 */
package com.norsazo.entity.myidea;

/**
 * The stored image of a visualization.
 */
public class MyIdeaVisualizationImageDetails {
    private final int id;
    private final String imagePath;

    public MyIdeaVisualizationImageDetails(int id, String imagePath) {
        this.id = id;
        this.imagePath = imagePath;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }
}
