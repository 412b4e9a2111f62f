// Stand-in for the consent SDK's vendor list screen (internal class), with only the members this
// app's code uses.
package app.ui.listeners;

import app.core.events.UiEventListener;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public class ColourPickerFragment {
    public VendorListViewModel viewModel = new VendorListViewModel();
    public UiEventListener eventListener;

    public VendorListViewModel vendorListViewModel() {
        return viewModel;
    }

    public void close(int reason) {
    }

    public static class VendorListViewModel {
        public OTPublishersHeadlessSDK otPublishersHeadlessSDK;
    }
}
