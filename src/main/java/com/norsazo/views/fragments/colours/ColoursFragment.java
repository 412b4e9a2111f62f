package com.norsazo.views.fragments.colours;

import com.norsazo.views.fragments.producttocolours.AllColorsForProducts;

/** The paint estimate's colour picker: the colours its product comes in. */
public class ColoursFragment extends AllColorsForProducts {
}
