// Stand-in for the consent SDK's vendor list screen (internal class), with only the members this
// app's code uses.
package app.ui.listeners;

import a.a.a.a.b.a.m;

public class d1 {
    public void n0(m vendorData) {
    }
}
