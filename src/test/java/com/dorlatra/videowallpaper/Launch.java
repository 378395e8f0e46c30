/*
 * Runs the app by hand: starts ApiServer on a free port, points the app at it through the
 * videowallpaper.host property, and launches MainActivity under Robolectric with native graphics
 * on a 360 by 640 dp xhdpi screen. After the main looper has run for a while, it prints every
 * shown non-empty text and draws the window's decor view into target/screenshot.png, then stops
 * the server.
 */
package com.dorlatra.videowallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.videowallpaper.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start: runs the server stand-in, then the launcher activity under Robolectric; prints
 * the texts of the first screen and writes target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        // Set before the activity is built so the app talks to this server.
        System.setProperty("videowallpaper.host", "127.0.0.1:" + server.port());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sixty rounds of idling the main looper and sleeping 50 ms give about three seconds for
        // network answers to land.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(root);
        // Sized to the laid-out decor view; with native graphics the drawing produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screenshot.png");
        server.stop();
    }

    private static void print(View view) {
        // Returns early for a view that is hidden or has no visible area on screen, skipping its
        // children too.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
