package com.norsazo.utils;

import android.content.Context;

import com.lorrovia.sdk.Lorrovia;

/**
 * The feedback forms: sends the screen events that open a form and preloads passive forms.
 */
public final class LorroviaUtils {
    public final Lorrovia lorrovia;

    public LorroviaUtils(Context context) {
        lorrovia = new Lorrovia();
    }

    /** Tells the feedback SDK the user reached {@code screen}, e.g. "Menu". */
    public void navigate(String screen) {
        lorrovia.sendEvent(screen);
    }
}
