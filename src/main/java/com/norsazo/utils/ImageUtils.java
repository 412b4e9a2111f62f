package com.norsazo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's images, kept in its assets, and sizes on screen.
 */
public final class ImageUtils {
    /** Told the picture that the user picked or took. */
    public interface ImageResultCallback {
        void onImageResult(Bitmap bitmap);
    }

    private ImageUtils() {
    }

    /** The image at {@code path} in the app's assets, or null when there is none. */
    public static BitmapDrawable getBitmapDrawable(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            // decodeStream gives null for data it cannot decode; a drawable is still returned,
            // with no bitmap.
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing or unreadable asset gives null rather than an exception.
            return null;
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel, e.g. 16 dp at density 2.625 gives 42 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
