package com.norsazo.views.fragments.paintcalculator;

/**
 * Takes a keypad key, or "calculate", from the calculator pages and hands it to the open tab.
 */
public interface AreaCalculationListener {
    /**
     * The key is a keypad label or the literal "calculate"; the open tab decides what to do with
     * it.
     */
    void publishSelection(String key);
}
