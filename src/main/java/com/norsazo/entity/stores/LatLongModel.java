package com.norsazo.entity.stores;

/**
 * A map position, with the store found there.
 */
public class LatLongModel {
    public final double latitude;
    public final double longitude;
    public final Store store;

    /**
     * Fields are public and final; the store is held by reference and nothing checks it for null.
     */
    public LatLongModel(double latitude, double longitude, Store store) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.store = store;
    }
}
