package com.norsazo.model;

import com.norsazo.ItemTypes;

/**
 * One item of an idea: a colour, a product, a note, a photo or a visualization.
 */
public interface IdeaItem {
    /**
     * Each implementation reports its kind as one of ItemTypes.
     */
    ItemTypes getType();
}
