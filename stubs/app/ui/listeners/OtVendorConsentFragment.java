// Stand-in for the consent SDK's vendor consent screen (internal class), with only the members this
// app's code uses.
package app.ui.listeners;

import androidx.appcompat.widget.SwitchCompat;

import app.core.events.UiEventListener;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONObject;

public class OtVendorConsentFragment {
    public OTPublishersHeadlessSDK otPublishersHeadlessSDK;
    public String vendorId;
    public JSONObject vendorData;
    public SwitchCompat consentSwitch;
    public UiEventListener eventListener;

    public void applyCheckedStyle(SwitchCompat consentSwitch) {
    }

    public void applyUncheckedStyle(SwitchCompat consentSwitch) {
    }
}
