/*
 * A Dialog subclass that adds nothing; its one constructor passes the context to Dialog.
 */
package com.norsazo.framework.base;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's plain dialogs.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }
}
