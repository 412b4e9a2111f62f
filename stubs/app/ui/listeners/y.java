// Stand-in for the consent SDK's purpose detail screen (internal class), with only the members this
// app's code uses.
package app.ui.listeners;

import androidx.appcompat.widget.SwitchCompat;

import app.core.events.UiEventListener;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public class y {
    // Legitimate interest switch.
    public SwitchCompat X;
    public OTPublishersHeadlessSDK U;
    public UiEventListener o0;

    public void j0(boolean checked, SwitchCompat legitSwitch) {
    }

    public void f0(SwitchCompat legitSwitch, boolean checked) {
    }
}
