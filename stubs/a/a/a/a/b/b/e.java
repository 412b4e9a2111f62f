// Stand-in for the consent SDK's UI event sender (internal class), with only the members this app's
// code uses.
package a.a.a.a.b.b;

import a.a.a.a.a.b.b_2;
import app.core.events.UiEventListener;

public class e {

    public static void j(b_2 event, UiEventListener listener) {
    }
}
