/*
 * A process-wide registry of open dialogs and dialog fragments, reached through a lazily created
 * singleton. Callers add a dialog when they show it and remove it on dismiss, as
 * NetworkUtils.showDialog does.
 */
package com.norsazo.utils;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the dialogs the app has open, so they can be found and closed together.
 */
public final class DialogManager {
    private static DialogManager instance;

    public final List<Dialog> dialogs = new ArrayList<>();
    public final List<DialogFragment> dialogFragments = new ArrayList<>();

    /**
     * Synchronized, so two threads asking at the same moment cannot create two instances.
     */
    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public void addDialog(Dialog dialog) {
        dialogs.add(dialog);
    }

    public void removeDialog(Dialog dialog) {
        // Removes the first matching entry; a dialog that was never added is ignored.
        dialogs.remove(dialog);
    }

    public void addDialogFragment(DialogFragment fragment) {
        dialogFragments.add(fragment);
    }

    public void removeDialogFragment(DialogFragment fragment) {
        dialogFragments.remove(fragment);
    }
}
