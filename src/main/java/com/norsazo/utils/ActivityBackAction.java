package com.norsazo.utils;

import android.app.Activity;

/**
 * Goes back in {@code activity} once a message dialog is dismissed, when {@code goBack} is set.
 */
public class ActivityBackAction implements NetworkUtils.DismissCallback {
    public final Activity activity;
    public final boolean goBack;

    public ActivityBackAction(Activity activity, boolean goBack) {
        this.activity = activity;
        this.goBack = goBack;
    }
}
