/*
 * Provides three java.util.function tests selected by the constructor index. Index 0 tests for a
 * null Color, index 1 tests for a string equal to "true", and any other index tests for an Assets
 * whose type is "color" ignoring case.
 */
package com.norsazo.ar.views.fragments;

import com.norsazo.entity.colors.Color;
import com.norsazo.model.spacemodel.Assets;

import java.util.Objects;
import java.util.function.Predicate;

public final class ColorPredicate implements Predicate {
    // Selects which test runs.
    public final int index;

    public ColorPredicate(int index) {
        this.index = index;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.index) {
            case 0:
                return Objects.isNull((Color) value);
            case 1:
                // compareTo is case-sensitive, so "True" fails this test, and a null string throws
                // NullPointerException.
                return ((String) value).compareTo("true") == 0;
            default:
                return ((Assets) value).getType().equalsIgnoreCase("color");
        }
    }
}
