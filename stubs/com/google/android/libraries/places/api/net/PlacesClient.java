// Stand-in for the places SDK's client interface, with only the members this app's code uses.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
