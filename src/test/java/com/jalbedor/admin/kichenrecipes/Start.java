/*
 * Launches whatever activity the manifest marks as the launcher, waits until its home list has an
 * adapter, then draws the whole window into a bitmap and saves it as target/screen.png. NATIVE
 * graphics mode lets Robolectric render real pixels for the screenshot.
 */
package com.jalbedor.admin.kichenrecipes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start, not a test: Robolectric launches the app's launcher activity against the
 * stand-in meal server, lets its calls answer, and writes a screenshot to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends StandIn {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Looking up the launch intent instead of naming MainActivity keeps this in step with the
        // manifest.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ListView home = activity.findViewById(R.id.lv_home);
        await(() -> home.getAdapter() != null);

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup has already measured.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        // FileOutputStream throws if target/ does not exist; the quality argument has no effect on
        // lossless PNG.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the start: " + file.getAbsolutePath());
    }
}
