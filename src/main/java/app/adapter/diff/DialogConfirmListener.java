/*
 * On click, casts target to MyProductsAdapter and item to MyProductsCustomObject, then passes the
 * item to that adapter's selectionListener. The clicked view plays no part.
 */
package app.adapter.diff;

import android.view.View;

import com.norsazo.adapters.MyProductsAdapter;
import com.norsazo.model.MyProductsCustomObject;

/**
 * Kind 2: tells a product list's listener which product was chosen.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Must be a MyProductsCustomObject; any other object makes the click throw ClassCastException.
     */
    public final Object item;

    public DialogConfirmListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((MyProductsAdapter) target).selectionListener.onProductSelected((MyProductsCustomObject) item);
    }
}
