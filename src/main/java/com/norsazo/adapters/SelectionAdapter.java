package com.norsazo.adapters;

/**
 * The list of selectable entries; only its listener type is in use.
 */
public class SelectionAdapter {
    /** Told of a selection. */
    public interface Listener {
    }
}
