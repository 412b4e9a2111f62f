package com.norsazo.utils;

import com.norsazo.framework.base.AlertDialogHelper;

/**
 * What a confirm dialog does when it is closed.
 */
public interface ConfirmListener extends AlertDialogHelper.DialogCallback {
}
