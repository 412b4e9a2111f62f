// Stand-in for the feedback SDK's page view (internal class), with only the members this app's code
// uses.
package com.lorrovia.sdk.ubform.sdk.page.view;

public class d_2 {
    public Listener a;

    public interface Listener {
        void k();
    }
}
