package com.norsazo.viewmodels.fragmentviewmodel;

import com.norsazo.model.InspirationModelWithColourList;

import java.util.function.Function;

/**
 * Reads a value out of a view model's item (kind 1: an inspiration model's colour list).
 */
public final class ViewModelFunction implements Function<Object, Object> {
    public final int kind;

    public ViewModelFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        // Every item must be an InspirationModelWithColourList, whatever kind is; anything else
        // throws ClassCastException.
        return ((InspirationModelWithColourList) item).getColourList();
    }
}
