/*
 * One Runnable type carries deferred work for many unrelated targets, chosen by kind. Its branches
 * reapply list selections, invalidate a menu, hide a ContentLoadingProgressBar, update the colour
 * wall pager, scroll the product details page, or call each registered listener or queued entry in
 * turn. Each branch casts target before doing anything, so a kind that does not match the target's
 * type throws ClassCastException.
 */
package app.ui.listeners

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.widget.ContentLoadingProgressBar
import app.ui.state.GuardedTask
import com.norsazo.views.fragments.colours.ColourWallFragment
import com.norsazo.views.fragments.products.ProductDetailsFragment
import io.grpc.internal.p2
import java.util.Collections

class DeferredAction(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> with (target as ConsentListFragment) {
                // _binding!! throws if the view binding has already been cleared when this runs.
                val binding = _binding!!
                binding.layout.vendorList.setItems(viewModel().selectedIds, true)
            }
            1 -> with (target as ColourPickerFragment) {
                requireBinding().layout.sdkList.setItems(viewModel().selectedIds, true)
            }
            2 -> with (target as ComponentActivity) {
                invalidateMenu()
            }
            3 -> {
                (target as androidx.appcompat.widget.a1).a()
                throw NullPointerException()
            }
            4 -> with (target as ContentLoadingProgressBar) {
                // Marking the bar dismissed and cancelling any pending show comes first, so a
                // delayed show cannot make the bar appear after this hide.
                mDismissed = true
                removeCallbacks(mDelayedShow)
                mPostedShow = false
                val diff = System.currentTimeMillis() - mStartTime
                // keep the bar visible for at least 500 ms once it was shown
                if (diff >= 500L || mStartTime == -1L) {
                    visibility = View.GONE
                } else {
                    // mPostedHide keeps a second delayed hide from being queued. For example, 200
                    // ms after the bar was shown the hide is posted 300 ms later. A start time of
                    // -1 means the bar was never shown, so it hides at once.
                    if (!mPostedHide) {
                        postDelayed(mDelayedHide, 500L - diff)
                        mPostedHide = true
                    }
                }
            }
            5 -> {
                target as androidx.room.w
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            6 -> {
                target as androidx.room.z
                throw NullPointerException()
            }
            7 -> with (target as ColourWallFragment) {
                binding?.viewPager?.apply {
                    v = false
                    v(0, 0, false, false)
                    // The stored page index is read back from the pager after the pager has been
                    // updated.
                    currentPageIndex = binding!!.viewPager.currentItem
                }
            }
            8 -> with (target as ProductDetailsFragment) {
                binding.scrollView.f(View.FOCUS_DOWN)
                with(binding.scrollView) {
                    t(0 - scrollX, false, scrollTargetY - scrollY)
                }
                mShowWebVideo = false
            }
            9 -> with(target as com.google.android.datatransport.runtime.scheduling.jobscheduling.k) {
                d.k(GuardedTask(this, 11))
            }
            10 -> with (target as com.pierfrancescosoffritti.androidyoutubeplayer.core.player.i_2) {
                for (listener in a.getListeners()) {
                    listener.f(a.getInstance())
                }
            }
            11 -> with (target as com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.a_2) {
                for (runnable in b as ArrayList<com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.a_2.a_3>) {
                    runnable.b()
                }
            }
            else -> {
                val outer = (target as p2.c_2).`this$0`
                val stream = outer.b
                val it = outer.a_2()
                (stream as io.grpc.internal.l).a(it)
            }
        }
    }
}
