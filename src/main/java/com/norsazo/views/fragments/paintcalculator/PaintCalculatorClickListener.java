/*
 * Handles two kinds of click on the paint estimate screen, chosen by the action code. Action 0
 * gathers the current colour and product selection into a Bundle and pops the parent's child back
 * stack to PaintCalculatorFragment; any other action treats the click as a message-dialog button,
 * opening the shopping cart for the positive button and closing the dialog for either button.
 */
package com.norsazo.views.fragments.paintcalculator;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment;
import com.cethar.dcs.duluxcolour.R;

public final class PaintCalculatorClickListener implements android.view.View.OnClickListener {
  public final int action;
  public final PaintEstimateFragment fragment;

  public PaintCalculatorClickListener(PaintEstimateFragment paintEstimateFragment, int action) {
    this.action = action;
    this.fragment = paintEstimateFragment;
  }

  @Override
  public final void onClick(View v) {
    switch (this.action) {
      case 0: {
        Bundle bundle = new Bundle();
        bundle.putString("selected_color", fragment.selectedColorName);
        bundle.putInt("color_rgb_hex_code", fragment.colorRgbHexCode);
        bundle.putString("selected_color_uid", fragment.colorUid);
        bundle.putInt("selected_hue_bar_index", fragment.selectedHueBarIndex);
        bundle.putInt("selected_pallete_position", fragment.selectedPalettePosition);
        bundle.putString("selected_color_id", fragment.selectedColorId);
        bundle.putString("collectionId", fragment.collectionId);
        bundle.putString("product_id", fragment.selectedProductId);
        FragmentManager childFragmentManager = fragment.getParentFragment()
                .getChildFragmentManager();
        // POP_BACK_STACK_INCLUSIVE also removes the PaintCalculatorFragment entry itself,
        // returning to whatever lies below it.
        childFragmentManager.popBackStack(
            PaintCalculatorFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return;
      }
      default: {
        // Views with neither alert button id are ignored, leaving the dialog open.
        int id = v.getId();
        if (id != R.id.btn_negative_alert) {
          // getActivity() must be a MainActivity; the cart is added under the tag
          // ecommerce_fragment before the dialog is dismissed.
          if (id == R.id.btn_positive_alert) {
            ((MainActivity) fragment
                .getActivity()).addFragment(new ShoppingCartFragment(),
                "ecommerce_fragment");
            fragment.messageDialog.dismiss();
            return;
          }
          return;
        }
        fragment.messageDialog.dismiss();
      }
    }
  }
}
