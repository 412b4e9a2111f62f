package com.norsazo.views.fragments.paintcalculator;

/**
 * A keypad event for one calculator tab: area is the key pressed (or "calculate"), tabName the
 * tab it is meant for.
 */
public final class CalculatorSelection {
    /**
     * The height-by-width page compares this with "calculate", ignoring case.
     */
    public String area;
    /**
     * The height-by-width page compares this with "Height & Width", ignoring case.
     */
    public String tabName;
}
