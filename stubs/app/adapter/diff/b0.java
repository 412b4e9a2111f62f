// Stand-in for the consent SDK's single-choice list adapter (internal class), with only the members
// this app's code uses.
package app.adapter.diff;

import androidx.appcompat.widget.SwitchCompat;

public class b0 {
    // The checked switch, or null.
    public SwitchCompat d;

    public static class a_2 {
        public SwitchCompat b;
    }
}
