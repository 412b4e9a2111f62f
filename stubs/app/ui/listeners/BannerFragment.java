// Stand-in for the consent SDK's banner screen (internal class), with only the members this app's
// code uses.
package app.ui.listeners;

public class BannerFragment {

    public void userInteraction(String interaction, boolean closed) {
    }
}
