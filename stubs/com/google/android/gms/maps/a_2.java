// Stand-in for the maps SDK's map (internal class), with only the members this app's code uses.
package com.google.android.gms.maps;

public final class a_2 {

    // A map listener; the app's code implements it without calling it.
    public interface b_2 {
    }
}
