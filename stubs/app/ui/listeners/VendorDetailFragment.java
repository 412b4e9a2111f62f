// Stand-in for the consent SDK's vendor detail screen (internal class), with only the members this
// app's code uses.
package app.ui.listeners;

import androidx.appcompat.widget.SwitchCompat;

import app.core.events.UiEventListener;

public class VendorDetailFragment {
    public String vendorId;
    public String itemId;
    public SwitchCompat consentSwitch;
    public UiEventListener eventListener;
}
