package com.syvidex.store;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The README's start command (not a test: surefire's default run leaves it out). Starts the app from the
 * manifest's launcher intent against the in-process stand-in server, runs it until it settles, prints each
 * activity that comes to the front and saves a picture of it under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void start() throws IOException {
        host.launch();
        Activity shown = null;
        int n = 0;
        for (int i = 0; i < 30; i++) {
            Activity front = host.current();
            if (front != null && front != shown) {
                shown = front;
                host.settle(Duration.ofSeconds(3));
                front = host.current();
                System.out.println("front: " + front.getClass().getName());
                save(front, new File("target/start/" + (++n) + "-" + front.getClass().getSimpleName() + ".png"));
                shown = front;
            }
            host.settle(Duration.ofSeconds(1));
        }
    }

    private static void save(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
