package com.norsazo.adapters;

import android.view.View;

import com.norsazo.utils.onetrust.ConsentPopup;
import com.norsazo.views.DrawerMenuClickListener;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.onetrust.PreferenceCenterFragment;
import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.views.fragments.myorders.MyOrdersFragment;

/**
 * Kind 1: an order row of the order history opens that order. The consent popup's cookie settings
 * link: kind 3 from the drawer, kind 4 from the activity; both open the preference center and close
 * the popup.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object value;

    public DialogDismissListener(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // owner is the order adapter; its listener must be the order history fragment.
            case 1:
                ((MyOrdersFragment) ((OrderHistoryAdapter) owner).listener).openOrder((ShoppingCart) value);
                return;
            // In both popup cases the popup is closed after the preference center has been opened.
            case 3:
                ((DrawerMenuClickListener) owner).showPreferenceCenter();
                ((ConsentPopup) value).dismiss();
                return;
            // Every kind other than 1 or 3 lands here, so owner must then be a MainActivity.
            default:
                new PreferenceCenterFragment().show(((MainActivity) owner).getSupportFragmentManager(), "PreferenceCenter");
                ((ConsentPopup) value).dismiss();
        }
    }
}
