/*
 * Routes a view click to one of eight actions picked by the type code fixed at construction, with
 * target as the object acted on and payload as its argument. Each branch casts both to the classes
 * it expects, so a caller must pair each code with matching objects or the click throws
 * ClassCastException. Codes 0 to 6 have their own branches, and every other value falls to the
 * branch that logs the delete-account cancel, dismisses the dialog and presses back.
 */
package app.listeners

import a.a.a.a.a.b.b_2
import a.a.a.a.a.c.k0
import app.listeners.j
import a.a.a.a.b.a.g
import a.a.a.a.b.b.e
import app.ui.listeners.l0
import app.ui.listeners.y
import a.a.a.a.c.f_2
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.norsazo.adapters.ProductAdapter
import com.norsazo.analytics.AnalyticsTracker
import com.norsazo.ar.views.fragments.ArFragment
import com.norsazo.ar.views.fragments.CameraFragment
import com.norsazo.entity.myidea.MyIdeaVisualizationDetails
import com.norsazo.framework.base.AlertDialogHelper
import com.norsazo.views.fragments.login.DeleteAccountFragment
import com.google.android.material.snackbar.Snackbar
import org.json.JSONArray

/*
* Click listener bundling several unrelated actions, selected by type
* */
class ClickDispatcher: View.OnClickListener
{
    // Set once in the constructor; any value outside 0 to 6, negatives included, runs the else
    // branch.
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
                val owner = target as j
                val bar = payload as Snackbar
                bar.b(3)
                if (!owner.a_5) {
                    owner.a_5 = true
                }
            }
            1    -> {
                val owner = target as y
                val id = payload as String
 
                val checked = (owner.Z.isChecked)
                val legitSwitch: SwitchCompat = owner.Z

                // The one checked value read above goes to the update call, to the event's c field
                // as 1 or 0, and to j0, so all three see the same state.
                owner.U.updatePurposeLegitInterest(id, checked)
                val event = b_2(11)
                event.b = id
                event.c = (if (checked) {
                    1
                } else {
                    0
                })

                e.j(event, owner.o0)
                owner.j0(checked, legitSwitch)
            }
            /*
            * Applies the switch state to the consent of every listed SDK
            * */
            2    -> {
                val owner = target as l0
                val binding = payload as f_2

                val checked = binding.e.isChecked
                val model = owner.h0()

                // Both collections are emptied first so the loop rebuilds them; without this, ids
                // from an earlier click would be sent again.
                model.m_2.clear()
                model.n.clear()

                // Each item's a_5 goes into m_2, and where model.k.c gives a non-null string, n
                // maps that string to the m_2 list itself, so every such key shares the one list
                // of all ids.
                for (sdkItem in k0.c(model.q) as Iterable<g>) {
                    model.m_2.add(sdkItem.a_5)

                    val s: String? = model.k.c(sdkItem.a_5)
                    if (s != null) {
                        model.n[s] = model.m_2
                    }
                }

                val sdk = model.c
                // When model.c is null no consent update is sent, but m() below still runs.
                if (sdk != null) {
                    val array = JSONArray()
                    // All collected ids go into one array so a single call sets them all to the
                    // switch state; with no items the array is empty.
                    for (sdkId in model.m_2 as ArrayList<String>) {
                        array.put(sdkId)
                    }
                    sdk.updateAllSDKConsentStatus(
                        array,
                        checked
                    )
                }
                model.m()
            }
            3    -> {
                val owner = target as ProductAdapter.VisualizationHolder
                val details = payload as MyIdeaVisualizationDetails
                // Only the first colour entry is read, so the list must hold at least one entry.
                owner.outer.listener.onColourClicked(
                    details.getMyIdeaVisualizationColorDetailsList().get(0).getColorUid(),
                    details.getMyIdeaVisualizationColorDetailsList().get(0).getCollectionId()
                )
            }
            4    -> {
                val owner = target as ProductAdapter.ListHolder
                val shoppingCartsList = payload as List<*>?
                owner.outer.listener.onListClicked(shoppingCartsList)
            }
            5    -> {
                val owner = target as ArFragment
                val dialogHelper = payload as AlertDialogHelper?
                ArFragment.onDialogButtonClick(owner, dialogHelper, view)
            }
            6    -> {
                val owner = target as CameraFragment
                val dialogHelper = payload as AlertDialogHelper?
                CameraFragment.onDialogActionClick(owner, dialogHelper, view)
            }
            else -> {
                val owner = target as DeleteAccountFragment
                val dialogHelper = payload as AlertDialogHelper
                // The event is logged and the dialog dismissed before back is pressed; activity!!
                // throws if the fragment is no longer attached.
                AnalyticsTracker.getInstance().logEvent(null,"delete_account_cancelled")
                dialogHelper.dismissDialog()
                owner.activity!!.onBackPressed()
            }
        }
    }
}
