package com.norsazo.utils;

import android.app.Activity;

/**
 * Closes a confirm dialog by going back from its activity.
 */
public class ActivityDialogCallback implements ConfirmListener {
    public final Activity activity;

    public ActivityDialogCallback(Activity activity) {
        this.activity = activity;
    }
}
