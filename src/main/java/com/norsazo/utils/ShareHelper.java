package com.norsazo.utils;

import android.app.Activity;
import android.content.Intent;
import com.norsazo.utils.LocalizedStrings;

/**
 * The app's share of a colour, a product or a visualization's colour, by the system's share sheet.
 */
public final class ShareHelper {
    private static final String[] KEYS = {"share_colour_text", "share_product_text", "share_visualization_text"};

    private ShareHelper() {
    }

    /** {@code kind}: 0 a colour, 1 a product, 2 a visualization's colour. */
    public static void share(Activity activity, String id, String name, int kind) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        // A kind outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        intent.putExtra(Intent.EXTRA_TEXT, LocalizedStrings.get(activity, KEYS[kind]) + " " + name + " (" + id + ")");
        // A null chooser title leaves the title to the system.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
