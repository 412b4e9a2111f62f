package com.norsazo.views.activities;

import androidx.fragment.app.FragmentManager;

import app.shared.base.lib.core.fragments.TransactionHelper;

import com.norsazo.utils.ActionHelper;
import com.norsazo.utils.FragmentUtils;
import com.norsazo.views.fragments.TooltipFragment;

/**
 * Adds the tooltip fragment on top of the main fragment container.
 */
public final class FragmentShowCallback implements FragmentUtils.Callback, ActionHelper.ActionCallback {
    public final MainActivity activity;

    public FragmentShowCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.norsazo.utils.FragmentUtils.Callback
    public final void onCallback() {
        MainActivity mainActivity = this.activity;
        TooltipFragment tooltipFragment = new TooltipFragment();
        // Committing a transaction on a finishing or destroyed activity throws, so the tooltip is
        // silently dropped in that case.
        if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
            FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
            androidx.fragment.app.a_2 beginTransaction = TransactionHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
            beginTransaction.e(mainActivity.binding.fragmentContainer.getId(), tooltipFragment, TooltipFragment.class.getName());
            beginTransaction.i();
            // Executes pending transactions immediately, so the tooltip is attached before this
            // returns.
            mainActivity.getSupportFragmentManager().B();
        }
    }
}
