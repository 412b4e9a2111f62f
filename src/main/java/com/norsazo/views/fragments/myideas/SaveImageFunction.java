package com.norsazo.views.fragments.myideas;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's copy of a picked photo: writes the bitmap as a JPEG to the app's file of the given name
 * and gives that file's path.
 */
public final class SaveImageFunction implements Function<String, String> {
    private final Context context;
    private final Bitmap bitmap;

    /** {@code kind} is the case of this function; the idea screen, its only user, passes 3. */
    public SaveImageFunction(int kind, Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public String apply(String fileName) throws IOException {
        // An existing file with the same name in the app's files directory is overwritten.
        File file = new File(context.getFilesDir(), fileName);
        // try-with-resources closes the stream even when compress throws. A failure to open the
        // file is thrown as an IOException.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Compresses as JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
