package com.norsazo.views;

/** A screen that the top bar's refresh button reloads. */
public interface Refreshable {
    /**
     * Implementations reload their own data; the caller expects no result.
     */
    void refresh();
}
