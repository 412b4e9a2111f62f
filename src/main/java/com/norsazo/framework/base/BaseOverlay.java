package com.norsazo.framework.base;

import android.app.Dialog;
import android.content.Context;

/**
 * A prompt shown over the current screen, such as the retry prompt.
 */
public class BaseOverlay extends Dialog {
    public BaseOverlay(Context context) {
        super(context);
    }

    /**
     * Same as dismiss(); gives overlays one closing method name.
     */
    public void close() {
        dismiss();
    }
}
