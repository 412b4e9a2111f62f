package com.norsazo.views.fragments.paintcalculator;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment;
import com.cethar.dcs.duluxcolour.R;

/**
 * Action 0 posts a colour-selection bundle and pops the calculator; any other action handles the
 * add-to-cart dialog buttons.
 */
public final class PaintCalculatorClickListener implements android.view.View.OnClickListener {
  public final int action;
  public final PaintCalculatorFragment2 fragment;

  public PaintCalculatorClickListener(PaintCalculatorFragment2 paintCalculatorFragment2, int action) {
    this.action = action;
    this.fragment = paintCalculatorFragment2;
  }

  @Override
  public final void onClick(View v) {
    switch (this.action) {
      case 0: {
        PaintCalculatorFragment2 paintCalculatorFragment2 = fragment;
        int defaultValue = PaintCalculatorFragment2.DEFAULT_VALUE;
        Bundle bundle = new Bundle();
        bundle.putString("selected_color", paintCalculatorFragment2.selectedColorName);
        bundle.putInt("color_rgb_hex_code", paintCalculatorFragment2.colorRgbHexCode);
        bundle.putString("selected_color_uid", paintCalculatorFragment2.colorUid);
        bundle.putInt("selected_hue_bar_index", paintCalculatorFragment2.selectedHueBarIndex);
        bundle.putInt("selected_pallete_position", paintCalculatorFragment2.selectedPalettePosition);
        bundle.putString("selected_color_id", paintCalculatorFragment2.selectedColorId);
        bundle.putString("collectionId", paintCalculatorFragment2.collectionId);
        bundle.putString("product_id", paintCalculatorFragment2.selectedProductId);
        // The bundle is built but never passed anywhere. The pop uses the parent's child manager,
        // keyed by PaintCalculatorFragment's class name.
        FragmentManager childFragmentManager = paintCalculatorFragment2.getParentFragment()
                .getChildFragmentManager();
        childFragmentManager.popBackStack(
            PaintCalculatorFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return;
      }
      default: {
        PaintCalculatorFragment2 calculatorFragment = fragment;
        int defaultValue = PaintCalculatorFragment2.DEFAULT_VALUE;
        int id = v.getId();
        // The positive button opens the cart and then dismisses the dialog, the negative button
        // only dismisses it, and other ids are ignored.
        if (id != R.id.btn_negative_alert) {
          if (id == R.id.btn_positive_alert) {
            ((MainActivity) calculatorFragment
                .getActivity()).addFragment(new ShoppingCartFragment(),
                "ecommerce_fragment");
            calculatorFragment.errorState.dismiss();
            return;
          }
          return;
        }
        calculatorFragment.errorState.dismiss();
      }
    }
  }
}
