// Stand-in for the consent SDK's UI event (internal class), with only the members this app's code
// uses.
package app.core.events;

public class ActionRunnable {
    public String itemId;
    public String itemType;
    // 1 on, 0 off.
    public int consentStatus;
    public int status;

    public ActionRunnable(int type) {
    }
}
