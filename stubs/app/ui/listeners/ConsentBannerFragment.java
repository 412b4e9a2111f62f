// Stand-in for the consent SDK's banner screen (internal class), with only the members this app's
// code uses.
package app.ui.listeners;

import app.core.events.ActionRunnable;
import app.core.events.UiEventListener;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public class ConsentBannerFragment {
    public BannerViewModel viewModel = new BannerViewModel();
    public EventSender eventSender = new EventSender();
    public UiEventListener eventListener;

    public BannerViewModel bannerViewModel() {
        return viewModel;
    }

    public void handleConsentAction(String interaction) {
    }

    public void onActionClicked() {
    }

    public void dismissWithInteraction(String interaction) {
    }

    public void handleBannerAction(String interaction, boolean closed) {
    }

    public static class BannerViewModel {
        public OTPublishersHeadlessSDK otPublishersHeadlessSDK;
    }

    public static class EventSender {

        public void sendEvent(ActionRunnable event, UiEventListener listener) {
            if (listener != null) {
                listener.onEvent(event);
            }
        }
    }
}
