/*
 * Robolectric run that starts the app against AppServer, builds MainActivity, renders its window
 * to a PNG under target/screens, and prints every visible text. Native graphics mode makes drawing
 * produce real pixels, and the screen qualifiers fix the size and density the layout uses.
 */
package com.norsazo.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.norsazo.views.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.AppServer;

/**
 * Starts the app (README: the start command): runs the shop server stand-in and MainActivity,
 * writes target/screens/start.png of the first screen and prints the texts on it. The normal test
 * run skips this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // AppServer is set up on the application context before MainActivity is built and started.
        AppServer server = new AppServer().pointAppAt(ApplicationProvider.getApplicationContext());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        shoot(root, "start.png");
        printTexts(root);
        server.stop();
    }

    static void shoot(View root, String name) throws Exception {
        // Measures and lays out at 720 by 1280 pixels to match the bitmap; this is the 360 by 640
        // dp screen at xhdpi's scale of two.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screens/" + name);
    }

    static void printTexts(View view) {
        // A view that is not visible is skipped along with its whole subtree; the children of a
        // visible group are visited depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
