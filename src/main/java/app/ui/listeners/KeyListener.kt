/*
 * Handles the hardware back key for four dialog fragments, chosen by type, and reacts only to the
 * key-up of KEYCODE_BACK. Returning true consumes the key, so the dialog skips its own back
 * handling, while returning false lets that handling run.
 */
package app.ui.listeners

import android.content.DialogInterface
import android.view.KeyEvent
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import app.core.events.ActionRunnable
import app.ui.analytics.ConsentEventSender

class KeyListener(val target: com.google.android.material.bottomsheet.i_2, val type: Int) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                val fragment = target as ConsentBannerFragment
                // A null event throws here, but only when the key is BACK.
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event!!.action == android.view.KeyEvent.ACTION_UP) {
                    val bannerUi: OTConfiguration? = fragment.otConfiguration
                    // A missing configuration or a disabled back button only sends the "Banner -
                    // Back" event. It then falls through to return false, so the dialog's default
                    // handling still runs. If none of the three flags is set, no event is sent.
                    if (bannerUi == null || bannerUi.isBannerBackButtonDisabled()) {
                        val actionRunnable = ActionRunnable(18)
                        actionRunnable.label = "Banner - Back"
                        ConsentEventSender.sendEvent(actionRunnable, fragment.eventListener)
                    }
                    else if (bannerUi.isBannerBackButtonDisMissUI()) {
                        // The two dismiss paths differ in their label and in the boolean passed:
                        // false here and true for close.
                        fragment.dismissBanner("Banner - Back", false)
                        return true
                    }
                    else if (bannerUi.isBannerBackButtonCloseBanner()) {
                        fragment.dismissBanner("Banner - Close", true)
                        return true
                    }
                }
            }
            1 -> {
                val fragment = target as ConsentListFragment
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    fragment.close()
                    return true
                }
            }
            2 -> {
                val fragment = target as PreferenceDialogFragment
                // The order is fixed: track the event, dismiss, then notify the optional listener
                // with the same code, 6.
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    fragment.eventTracker.track(ActionRunnable(6))
                    fragment.dismiss()
                    fragment.dismissListener?.onDismiss(6)
                }
                // Type 2 consumes every key, including key-down and non-back keys, so this dialog
                // never gets default key handling.
                return true
            }
            else -> {
                // Any type other than 0, 1 or 2 lands here.
                val fragment = target as ColourPickerFragment
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    ConsentEventSender.sendEvent(ActionRunnable(13), fragment.eventListener)
                    fragment.close(3)
                    return true
                }
            }
        }
        return false
    }
}
