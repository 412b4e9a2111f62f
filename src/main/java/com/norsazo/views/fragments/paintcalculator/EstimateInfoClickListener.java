package com.norsazo.views.fragments.paintcalculator;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norsazo.databinding.LayoutPaintEstimateInfoBinding;
import com.norsazo.utils.DialogManager;
import com.norsazo.utils.LocalizedStrings;
import com.cethar.dcs.duluxcolour.R;

import app.ui.listeners.ActionClickListener;

/**
 * Action 0 opens the estimate-info dialog; any other action dismisses errorState.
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
        PaintEstimateFragment paintEstimateFragment = fragment;
        int defaultValue = PaintEstimateFragment.DEFAULT_VALUE;
        // msg2 must contain a format placeholder for the number of coats; msg3 is appended without
        // formatting.
        String formattedString = String.format(LocalizedStrings.get(paintEstimateFragment.getContext(), "paintcalculator_estimate_coat_hint_msg2"), paintEstimateFragment.product.getNumberOfCoats()) + LocalizedStrings.get(paintEstimateFragment.getContext(), "paintcalculator_estimate_coat_hint_msg3");
        AlertDialog.Builder paintCalculatorInfo = new AlertDialog.Builder(paintEstimateFragment.getActivity());
        LayoutPaintEstimateInfoBinding viewBinding = LayoutPaintEstimateInfoBinding.inflate(paintEstimateFragment.getActivity().getLayoutInflater(), null, false);
        paintCalculatorInfo.setView(viewBinding.getRoot());
        TextView message = viewBinding.messageText;
        message.setText(formattedString);
        message.setGravity(Gravity.CENTER);
        viewBinding.dismissButton.setOnClickListener(new ActionClickListener(paintEstimateFragment, 11));
        viewBinding.confirmButton.setOnClickListener(new ActionClickListener(paintEstimateFragment, 11));
        paintEstimateFragment.alertDialog = paintCalculatorInfo.create();
        paintEstimateFragment.alertDialog.show();
        // Registered with DialogManager so it can be dismissed centrally, in addition to being
        // kept in alertDialog.
        DialogManager.getInstance().addDialog(paintEstimateFragment.alertDialog);
        return;
      default:
        fragment.errorState.dismiss();
        return;
    }
  }
}
