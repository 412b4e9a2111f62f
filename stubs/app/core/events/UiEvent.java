// Stand-in for the consent SDK's UI event (internal class), with only the members this app's code
// uses.
package app.core.events;

public class UiEvent extends ActionRunnable {
    public String consentInteraction;

    public UiEvent(int type) {
        super(type);
    }
}
