/*
 * Bottom sheet that shows only a localized title for a cart's delivery options.
 */
package com.norsazo.views.fragments.shoppingcart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norsazo.utils.LocalizedStrings;

/**
 * The sheet of delivery options for a cart.
 */
public class DeliveryOptionsSheet extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_title layout's root is cast straight to TextView, so that root must be a
        // TextView or this throws ClassCastException; attachToRoot is false because the sheet
        // attaches the returned view itself.
        TextView title = (TextView) inflater.inflate(R.layout.fragment_title, container, false);
        title.setText(LocalizedStrings.get(getContext(), "screen_title_delivery_options"));
        return title;
    }
}
