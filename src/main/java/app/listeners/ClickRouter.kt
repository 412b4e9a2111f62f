/*
 * Routes a view click to one of fourteen actions chosen by the type code fixed at construction,
 * with target as the object acted on and payload as its argument. Each branch casts both to the
 * classes it expects, so a mismatched pair throws ClassCastException on click. Codes 0 through 12
 * have their own branches, and any other value falls to the else branch, which reverts profile
 * editing. Several branches reach the owner's views through non-null assertions, so they need the
 * fragment's binding to still exist when the click arrives.
 */
package app.listeners

import a.a.a.a.a.b.b_2
import a.a.a.a.a.c.a_2
import a.a.a.a.a.c.p
import app.listeners.d_2
import a.a.a.a.b.a.m
import a.a.a.a.b.b.e
import app.adapter.diff.b0
import app.ui.listeners.d1
import app.ui.listeners.y
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.adyen.checkout.dropin.ui.paymentmethods.h_2
import com.adyen.checkout.dropin.ui.paymentmethods.s
import com.norsazo.adapters.ShoppingCartAdapter
import com.norsazo.adapters.ProductAdapter
import com.norsazo.adapters.SearchAdapter
import com.norsazo.ar.views.fragments.CameraFragment
import com.norsazo.entity.colors.Color
import com.norsazo.entity.stores.LatLongModel
import com.norsazo.entity.stores.Store
import com.norsazo.framework.base.AlertDialogHelper
import com.norsazo.framework.base.AlertDialogHelper.DialogCallback
import com.norsazo.model.IdeaItem
import com.norsazo.model.shoppingcart.cartdetails.LineItem
import com.norsazo.utils.ActivityDialogCallback
import com.norsazo.utils.ShareHelper
import com.norsazo.utils.StringUtils
import com.norsazo.views.fragments.colours.ColourOfYearFragment
import com.norsazo.views.fragments.paintcalculator.DialogClickListener
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment
import com.norsazo.views.fragments.stores.StoresFragment
import com.norsazo.views.fragments.stores.utils.EventBus
import com.norsazo.views.fragments.userprofile.UserProfileFragment
import com.cethar.dcs.duluxcolour.R
import com.google.android.material.snackbar.Snackbar
import org.json.JSONException

/*
* Click listener bundling several unrelated actions, selected by type
* */
class ClickRouter: View.OnClickListener
{
    // Set once in the constructor; any value outside 0 to 12 runs the else branch.
    val type: Int
    val target: Any?
    val payload: Any?

    constructor(type: Int, target: Any?, payload: Any?)
    {
        this.type = type
        this.target = target
        this.payload = payload
    }

    override fun onClick(view: View)
    {
        when(type) {
            0    -> {
                val owner =  target as d_2
                val bar = payload as Snackbar
                bar.dismiss()
                if (!owner.a_5) {
                    owner.a_5 = true
                }
            }
            1    -> {
                val owner = target as b0
                val holder = payload as b0.a_2
                // Keeps at most one control checked: the one held in d is unchecked, holder.b is
                // checked and stored in d for the next click. On the first click d is null and the
                // safe call skips the uncheck.
                owner.d?.setChecked(false)
                holder.b.setChecked(true)
                owner.d = holder.b
            }
            2    -> {
                val owner = target as y
                val id = payload as String
 
                val toggle = (owner.X.isChecked)
                val legitSwitch: SwitchCompat = owner.X

                // A JSONException from any step is logged at Log.ERROR level under the OneTrust tag, so
                // later steps in the block are skipped but the click does not crash.
                try {
                    owner.U.updatePurposeLegitInterest(id, toggle)
                    val event = b_2(11)
                    event.b = id
                    event.c = (if (toggle) {
                        1
                    } else {
                        0
                    })

                    e.j(event, owner.o0)
                    owner.j0(toggle, legitSwitch)
                    // f0 runs last, and only when every earlier step in the try succeeded.
                    owner.f0(owner.X, true)
                } catch (e1: JSONException) {
                    p.e(e1, a_2.b("Error in setting subgroup consent parent for parentGroupLegitIntToggle "), Log.ERROR, "OneTrust")
                }
            }
            3    -> {
                val owner = target as d1
                val vendorData = payload as m
                owner.n0(vendorData)
            }
            4    -> {
                val owner = target as h_2
                val method = payload as s
                // If owner.d is null the click does nothing.
                owner.d?.a(method)
            }
            5  -> {
                val owner = target as SearchAdapter.SearchViewHolder
                val text = payload as String
                // The tapped text is emitted on the outer adapter's subject for whoever subscribes
                // to it.
                owner.outer.subject.onNext(text)
            }
            6    -> {
                val owner = target as ProductAdapter.IdeaHolder
                val item = payload as IdeaItem?
                owner.outer.listener.onItemClick(item, false)
            }
            /*
            * Lowers the line item's quantity by one
            * */
            7    -> {
                val owner = target as ShoppingCartAdapter.QuantityWatcher
                val item = payload as LineItem
                // The quantity is parsed from the shown text, so '3' sends '2'; text that is not
                // an integer makes parseInt throw NumberFormatException, and the listener must be
                // a ShoppingCartFragment.
                val quantity = Integer.parseInt(owner.binding.quantityText.getText().toString())
                (owner.outer.listener as ShoppingCartFragment).updateLineItemQuantity(
                    item.getId().toString(),
                    (quantity - 1).toString(),
                    false
                )
            }
            8    -> {
                val owner = target as CameraFragment
                val dialogHelper = payload as AlertDialogHelper?
                CameraFragment.onDialogButtonClick(owner, dialogHelper, view)
            }
            9    -> {
                val owner = target as AlertDialogHelper
                // A non-null callback must be an ActivityDialogCallback, and its activity handles
                // back before the dialog is dismissed; with null only the dismiss runs.
                val callback = payload as DialogCallback?
                if(callback != null)
                {
                    (callback as ActivityDialogCallback).activity.onBackPressed()
                }
                owner.dismissDialog()
            }
            10    -> {
                val owner = target as ColourOfYearFragment
                val color = payload as Color
                val primaryLabel = color.getPrimaryLabel()
                // The colour's uid and primary label are shared through the fragment's activity,
                // with 0 as the last argument.
                ShareHelper.share(owner.activity, color.getUid(), primaryLabel, 0)
            }
            11  -> {
                // The fragment is reached through the wrapper's owner field, which must hold a
                // StoresFragment.
                val owner = (target as androidx.core.app.FunctionDispatcher).owner as StoresFragment
                val store = payload as Store
                // The keyboard is hidden and focus cleared before the search resets; then the info
                // view is shown, the store's coordinates are emitted together with the store, the
                // list is hidden and true is sent to visibilitySubject. hostContext must be an
                // Activity for the cast to succeed.
                StringUtils.hideKeyboard(owner.binding!!.searchInput)
                owner.binding!!.searchInput.clearFocus()
                owner.resetSearch()
                (owner.hostContext as Activity).findViewById<View>(R.id.info_component)!!.setVisibility(View.VISIBLE)
                EventBus.getInstance().locationSubject
                    .onNext(LatLongModel(store.getLatitude(), store.getLongitude(), store))
                owner.binding!!.listContainer.setVisibility(View.GONE)
                EventBus.getInstance().visibilitySubject
                    .onNext(true)
            }
            12    -> {
                val owner = target as UserProfileFragment
                // The photo dialog is dismissed in every case; without a bitmap nothing else
                // happens.
                val profilePicture = payload as Bitmap?
                owner.photoDialog!!.dismiss()

                if (profilePicture != null) {
                    // The bitmap is shown in a new full-screen dialog whose cancel button gets a
                    // DialogClickListener built with this dialog and 1; the layout must contain
                    // both views or the !! assertions throw.
                    val fullscreenDialog = Dialog(
                        owner.requireActivity(),
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen
                    )
                    fullscreenDialog.setContentView(R.layout.user_profile_image_view)
                    val cancelDialog =
                        fullscreenDialog.findViewById<ImageFilterView>(R.id.cancel_button)
                    val profileImage: ImageFilterView =
                        fullscreenDialog.findViewById<ImageFilterView>(R.id.profile_image)!!
                    profileImage.setImageBitmap(profilePicture)
                    cancelDialog!!.setOnClickListener(DialogClickListener(fullscreenDialog, 1))
                    fullscreenDialog.show()
                }
            }
            else -> {
                val owner = target as UserProfileFragment
                val dialogHelper = payload as AlertDialogHelper
                // Reverts an edit: the name field goes back to savedName, edit and save controls
                // are hidden and isEditing is cleared, so unsaved text is dropped.
                dialogHelper.dismissDialog()
                owner.binding!!.profileDetails.nameText.setText(owner.savedName)
                owner.showEditControls(false)
                owner.showSaveButton(false)
                owner.isEditing = false
            }
        }
    }
}
