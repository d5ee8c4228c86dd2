/*
 * Launches whatever activity the package manager reports as the app's launcher, lets the main
 * looper settle, then prints the server origin, the activity's short name and every text on
 * screen. It then draws the window's decor view into a bitmap and writes it to target/screen.png;
 * native graphics mode is what lets draw() produce real pixels.
 */
package com.briratec.localhub.localhub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): launches the manifest's launcher activity against the union server
 * stand-in, prints the texts on the screen and writes its picture to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // follow() starts the activity named by the launch intent and returns it.
        Activity activity = follow(launch);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Union server: " + server.origin() + "\n--- " + launch.getComponent().getShortClassName()
                + " ---\n" + texts(screen) + "---");
        // The bitmap takes the decor view's own size, so the file matches the laid-out screen.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
