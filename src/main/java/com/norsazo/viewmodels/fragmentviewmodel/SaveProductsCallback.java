package com.norsazo.viewmodels.fragmentviewmodel;

/**
 * Resumes saving a colour to favourites once the user has signed in.
 */
public class SaveProductsCallback {
    public final Object fragment;
    public final String noNetworkMessage;
    public final String description;

    public SaveProductsCallback(Object fragment, String noNetworkMessage, String description) {
        this.fragment = fragment;
        this.noNetworkMessage = noNetworkMessage;
        // Holds the screen and its two texts for the save that resumes after sign-in.
        this.description = description;
    }
}
