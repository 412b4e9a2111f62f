package app.core.util;

import android.os.Bundle;

/**
 * Builds a Bundle of text values from alternating keys and values.
 */
public final class BundleBuilder {
    private BundleBuilder() {
    }

    public static Bundle of(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // An odd count leaves the last key out, since it has no value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }
}
