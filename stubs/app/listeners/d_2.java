// Stand-in for the consent SDK's screen holding a snackbar flag (internal class), with only the
// members this app's code uses.
package app.listeners;

public class d_2 {
    public boolean a_5;
}
