/*
 * A single test that runs the app against a local backend fed from stubs/newsapp/data and saves a
 * picture of the first screen to target/screenshot.png. The system picks the port, and the JVM
 * proxy properties send the app's HTTP traffic there whatever host its URLs name. NATIVE graphics
 * mode makes draw produce real pixels.
 */
package com.pritania;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pritania.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import newsapp.NewsAppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the README says: the backend stand-in, MainActivity reaching it through the
 * HTTP proxy setting, and a PNG screenshot of the window once the main looper has settled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 asks for any free port; the actual port is read back from the bound address.
        int port = NewsAppServer.start(0, new File("stubs/newsapp/data")).getAddress().getPort();
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // About two seconds of idling and sleeping give replies time to arrive and their callbacks
        // time to run on the main looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View window = activity.getWindow().getDecorView();
        // The decor view must have been laid out with a nonzero size, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Paths are relative to the working directory, and target must already exist, or opening
        // the stream fails.
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
