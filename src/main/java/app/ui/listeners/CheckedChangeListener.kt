/*
 * Forwards each checked-state change to the owning ConsentListFragment, together with the SDK
 * entry this listener was built for.
 */
package app.ui.listeners

import android.widget.CompoundButton
import app.ui.models.SdkListData

class CheckedChangeListener(val owner: ConsentListFragment, val sdkListData: SdkListData):
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
       owner.onConsentToggled(isChecked, sdkListData)
    }
}
