package com.norsazo.model;

import com.norsazo.entity.brands.Products;
import com.norsazo.entity.colors.Color;

import java.util.List;

/** What a search of products and colours found. */
public class SearchModel {
    public final List<Products> products;
    public final List<Color> colours;

    /**
     * Both lists are held as passed, not copied; nothing checks either for null.
     */
    public SearchModel(List<Products> products, List<Color> colours) {
        this.products = products;
        this.colours = colours;
    }
}
