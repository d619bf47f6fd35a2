/*
 * Launches the app from its launcher and prints the screen it reaches with that screen's texts. It
 * then draws the window into target/screen.png. NATIVE graphics mode makes the drawing produce
 * real pixels.
 */
package cn.evladex.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): runs the app in its host, Robolectric, with the API server
 * replacement in this JVM; launches the launcher, follows where it leads, prints the texts on
 * screen and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends LiveTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        long end = System.currentTimeMillis() + 2000;
        // Keeps idling the main looper for 2 s of wall time, so network answers and the screens
        // they open have arrived before the screen is read.
        waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts(activity)) {
            System.out.println("  " + text);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Needs the target directory to exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
