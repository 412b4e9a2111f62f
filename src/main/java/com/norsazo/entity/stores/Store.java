/*
 * Store record with getters but no setters or constructor arguments. The implicit constructor
 * leaves the strings null and the coordinates 0.0 until something fills them outside these
 * methods.
 */
package com.norsazo.entity.stores;

/**
 * A store that sells the app's paints.
 */
public class Store {
    private String companyName;
    private String zipcode;
    private String city;
    private double latitude;
    private double longitude;

    public String getCompanyName() {
        return companyName;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
