// Stand-in for the consent SDK's UI event dispatch (internal class), with only the members this app's
// code uses.
package app.ui.events;

import app.core.events.UiEvent;
import app.core.events.UiEventListener;

public final class UiEventDispatcher {
    private UiEventDispatcher() {
    }

    // Hands the event to the listener, when there is one.
    public static void dispatch(UiEvent event, UiEventListener listener) {
        if (listener != null) {
            listener.onUiEvent(event);
        }
    }
}
