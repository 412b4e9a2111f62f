/*
 * Adds a TooltipFragment to the activity's fragment container when ActionHelper fires its
 * callback, unless the activity is finishing or destroyed. The transaction is committed and then
 * executePendingTransactions runs it at once, so the tooltip is attached by the time onCallback
 * returns.
 */
package com.norsazo.views.activities;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norsazo.utils.ActionHelper;
import com.norsazo.views.fragments.TooltipFragment;

public final class FragmentShowCallback implements ActionHelper.ActionCallback {
    public final MainActivity activity;

    public FragmentShowCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCallback() {
        // The fragment is created before the check, and is dropped unused when the activity is
        // going away.
        TooltipFragment tooltipFragment = new TooltipFragment();
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The tag is the class's fully qualified name, so findFragmentByTag with
            // TooltipFragment.class.getName() locates it; each callback adds a new instance
            // without looking for an existing one.
            transaction.add(this.activity.binding.fragmentContainer.getId(), tooltipFragment, TooltipFragment.class.getName());
            transaction.commit();
            this.activity.getSupportFragmentManager().executePendingTransactions();
        }
    }
}
