/*
 * Configures a bottom-sheet dialog at the moment it is shown, with kind choosing which owner type
 * receives it. Kinds 0 to 2 store the shown dialog in a field of their fragment, make it
 * non-cancelable and attach a KeyListener built with the same kind number; kinds 1 and 2 also pass
 * it to eventSender.configureDialog. The fallback ignores the shown interface and treats owner
 * itself as the BottomSheetDialog, stretching its sheet to full height and expanding it. owner is
 * typed as View.OnCreateContextMenuListener because both Fragment and Dialog implement that
 * interface.
 */
package app.ui.listeners

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.utils.FeatureFlags
import com.cethar.dcs.duluxcolour.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * One show listener shared by several bottom-sheet dialogs; kind fixes how owner and the
 * shown dialog are cast.
 */
class DialogShowListener(val owner: View.OnCreateContextMenuListener, val kind: Int) :
    DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        when (kind) {
            0 -> {
                with(owner as ConsentBannerFragment) {

                    // The field is assigned first, because every later call in this branch goes
                    // through bottomSheetDialog.
                    bottomSheetDialog = di as BottomSheetDialog
                    // The orientation-specific layout is applied only when the
                    // OT_BANNERonCreateDialog flag is on; otherwise the layout stays as created.
                    val featFlag = FeatureFlags.isEnabled(this.context, "OT_BANNERonCreateDialog")
                    if (featFlag) {
                        val orientation = this.resources.configuration.orientation
                        this.updateLayoutForOrientation(orientation)
                    }

                    val bottomSheet = this.bottomSheetDialog?.findViewById<FrameLayout>(
                        R.id.design_bottom_sheet
                    )

                    // Only setCancelable(false) is applied here, and setCanceledOnTouchOutside
                    // keeps its default.
                    bottomSheetDialog?.setCancelable(false)
                    bottomSheetDialog?.setOnKeyListener(KeyListener(this, 0))

                }
            }
            1 -> {
                with(owner as ConsentListFragment) {
                    mBottomSheetDialog =
                        di as BottomSheetDialog
                    eventSender.configureDialog(
                        activity,
                        mBottomSheetDialog
                    )
                    mBottomSheetDialog?.setCancelable(false)
                    mBottomSheetDialog?.setCanceledOnTouchOutside(false)

                    // The title is set only when the arguments carry SDK_LIST_VIEW_TITLE, and
                    // requireArguments throws if the fragment has no arguments at all.
                    if (requireArguments().containsKey("SDK_LIST_VIEW_TITLE")) {
                        mBottomSheetDialog?.setTitle(requireArguments().getString("SDK_LIST_VIEW_TITLE"))
                    }

                    mBottomSheetDialog?.setOnKeyListener(KeyListener(this, 1))
                }
            }
            2 -> {
                with(owner as PreferenceDialogFragment) {
                    // mBottomSheetDialog2 is called without safe calls below, unlike the field
                    // used in kind 1.
                    mBottomSheetDialog2 = di as BottomSheetDialog

                    eventSender.configureDialog(
                        activity,
                        mBottomSheetDialog2
                    )

                    mBottomSheetDialog2.setCancelable(false)
                    mBottomSheetDialog2.setCanceledOnTouchOutside(false)
                    mBottomSheetDialog2.setOnKeyListener(KeyListener(this, 2))
                }
            }
            else -> {
                // Here owner, not di, must be the BottomSheetDialog; di is never read in this
                // branch.
                with(owner as Dialog) {
                    val bottomSheetDialog = this as BottomSheetDialog
                    val bottomSheet =
                        bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

                    val bottomSheetLayoutParams = bottomSheet?.layoutParams

                    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

                    // If the design_bottom_sheet view is missing, the behavior stays null and
                    // every later call on it is skipped by safe calls.
                    if (bottomSheet != null) {
                        bottomSheetBehavior =
                            BottomSheetBehavior.from(bottomSheet)
                    }
                    bottomSheetBehavior?.I = false

                    // The changed params are assigned back to bottomSheet so that the MATCH_PARENT
                    // height takes effect.
                    bottomSheetLayoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    bottomSheet?.layoutParams = bottomSheetLayoutParams
                    bottomSheetBehavior?.D(BottomSheetBehavior.STATE_EXPANDED)
                }
            }

        }
    }

}
