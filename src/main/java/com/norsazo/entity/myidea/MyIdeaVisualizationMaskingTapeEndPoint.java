package com.norsazo.entity.myidea;

/**
 * One end of a masking tape line drawn on a visualization, in image pixels.
 */
public class MyIdeaVisualizationMaskingTapeEndPoint {
    private final long visualizationId;
    private final float x;
    private final float y;

    /**
     * Immutable. The coordinates are stored as given; nothing here clamps them to the image size
     * or rejects negative values.
     */
    public MyIdeaVisualizationMaskingTapeEndPoint(long visualizationId, float x, float y) {
        this.visualizationId = visualizationId;
        this.x = x;
        this.y = y;
    }

    public long getVisualizationId() {
        return visualizationId;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
