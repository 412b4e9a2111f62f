/*
 * Binds one cart line, with article and quantity labels and a decrease button, each found by id
 * under the given root view.
 */
package com.norsazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class ItemCartLineBinding {
    /**
     * The root is kept as a plain View, so bind makes no cast and accepts any view. There is no
     * inflate method, so the row has to be built elsewhere and passed to bind.
     */
    private final View root;
    public final TextView articleText;
    public final TextView quantityText;
    public final Button decreaseQuantityButton;

    private ItemCartLineBinding(View root) {
        this.root = root;
        this.articleText = root.findViewById(R.id.article_text);
        this.quantityText = root.findViewById(R.id.quantity_text);
        this.decreaseQuantityButton = root.findViewById(R.id.decrease_quantity_button);
    }

    public static ItemCartLineBinding bind(View view) {
        return new ItemCartLineBinding(view);
    }

    public View getRoot() {
        return root;
    }
}
