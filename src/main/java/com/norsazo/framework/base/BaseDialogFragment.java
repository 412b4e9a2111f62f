package com.norsazo.framework.base;

import androidx.fragment.app.DialogFragment;

/**
 * The app's dialog screens.
 */
public class BaseDialogFragment extends DialogFragment {
    /** True when closing the dialog should tell its parent screen it was cancelled. */
    public boolean followLink;
}
