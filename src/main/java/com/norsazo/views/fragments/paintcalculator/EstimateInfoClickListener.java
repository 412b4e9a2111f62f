/*
 * Click listener that works directly on its PaintEstimateFragment's fields: it reads product and
 * context, stores the new dialog in fragment.alertDialog and closes fragment.messageDialog. The
 * action is fixed per instance, and the fragment must be attached because getActivity() and
 * getContext() are used unchecked.
 */
package com.norsazo.views.fragments.paintcalculator;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norsazo.databinding.LayoutPaintEstimateInfoBinding;
import com.norsazo.utils.DialogManager;
import com.norsazo.utils.LocalizedStrings;

import app.ui.listeners.ActionClickListener;

/**
 * Action 0 opens the estimate-info dialog; any other action dismisses messageDialog.
 */
public final class EstimateInfoClickListener implements android.view.View.OnClickListener {
  public final int action;
  public final PaintEstimateFragment fragment;

  public EstimateInfoClickListener(PaintEstimateFragment paintEstimateFragment, int action) {
    this.action = action;
    this.fragment = paintEstimateFragment;
  }

  @Override
  public final void onClick(View v) {
    switch (this.action) {
      case 0:
        // The coats count fills the format specifier in the first localized string, then the
        // second string is appended as is; a specifier that doesn't fit the coats value makes
        // String.format throw.
        String formattedString = String.format(LocalizedStrings.get(fragment.getContext(), "paintcalculator_estimate_coat_hint_msg2"), fragment.product.getNumberOfCoats()) + LocalizedStrings.get(fragment.getContext(), "paintcalculator_estimate_coat_hint_msg3");
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        LayoutPaintEstimateInfoBinding viewBinding = LayoutPaintEstimateInfoBinding.inflate(fragment.getActivity().getLayoutInflater(), null, false);
        builder.setView(viewBinding.getRoot());
        TextView message = viewBinding.messageText;
        message.setText(formattedString);
        message.setGravity(Gravity.CENTER);
        // Both buttons share ActionClickListener action 11, so dismissing and confirming behave
        // the same.
        viewBinding.dismissButton.setOnClickListener(new ActionClickListener(fragment, 11));
        viewBinding.confirmButton.setOnClickListener(new ActionClickListener(fragment, 11));
        // Replaces any earlier fragment.alertDialog, then shows it and registers it with the
        // shared DialogManager.
        fragment.alertDialog = builder.create();
        fragment.alertDialog.show();
        DialogManager.getInstance().addDialog(fragment.alertDialog);
        return;
      default:
        fragment.messageDialog.dismiss();
        return;
    }
  }
}
