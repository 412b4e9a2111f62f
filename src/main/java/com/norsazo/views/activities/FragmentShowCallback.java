package com.norsazo.views.activities;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norsazo.utils.ActionHelper;
import com.norsazo.views.fragments.TooltipFragment;

/**
 * Adds the tooltip fragment on top of the main fragment container.
 */
public final class FragmentShowCallback implements ActionHelper.ActionCallback {
    public final MainActivity activity;

    public FragmentShowCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.norsazo.utils.ActionHelper.ActionCallback
    public final void onCallback() {
        MainActivity mainActivity = this.activity;
        TooltipFragment tooltipFragment = new TooltipFragment();
        // Committing a transaction on a finishing or destroyed activity throws, so the tooltip is
        // silently dropped in that case.
        if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
            FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.add(mainActivity.binding.fragmentContainer.getId(), tooltipFragment, TooltipFragment.class.getName());
            beginTransaction.commit();
            // Executes pending transactions immediately, so the tooltip is attached before this
            // returns.
            mainActivity.getSupportFragmentManager().executePendingTransactions();
        }
    }
}
