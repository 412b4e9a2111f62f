package app.ui.listeners

import android.view.View
import com.norsazo.framework.base.CarouselMessageFragment
import com.norsazo.utils.DialogManager
import com.norsazo.views.fragments.paintcalculator.PaintEstimateFragment

// One click listener whose action is selected by [kind].
class ActionClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any other kind does nothing.
        when (kind) {
            6 -> {
                // A carousel dot carries its page index as its tag.
                val carousel = target as CarouselMessageFragment
                carousel.viewPager.currentItem = view.tag as Int
                // The dots follow the page just set, so both show the same index.
                carousel.updateDots(view.tag as Int)
            }
            11 -> {
                // Either button of the estimate's info dialog closes it.
                val fragment = target as PaintEstimateFragment
                fragment.alertDialog.dismiss()
                // Removing it after dismissing means the manager no longer tracks the closed
                // dialog.
                DialogManager.getInstance().removeDialog(fragment.alertDialog)
            }
        }
    }
}
