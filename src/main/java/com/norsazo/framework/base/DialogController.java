package com.norsazo.framework.base;

/**
 * Something that shows a dialog and can close it.
 */
public interface DialogController {
    /**
     * Closes the dialog the implementer is showing, if any.
     */
    void dismissDialog();
}
