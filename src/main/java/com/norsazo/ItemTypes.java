package com.norsazo;

/**
 * The kinds of item an idea holds.
 */
public enum ItemTypes {
    /**
     * ProductAdapter's switch treats this one as its default case.
     */
    VISUALIZATION_TYPE,
    PHOTO_TYPE,
    PRODUCT_TYPE,
    COLOR_TYPE,
    NOTE_TYPE
}
