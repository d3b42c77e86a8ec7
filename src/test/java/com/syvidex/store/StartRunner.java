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
import java.io.UncheckedIOException;

/**
 * The README's start command (not a test: surefire's default run leaves it out). Starts the app from the
 * manifest's launcher intent against the in-process stand-in server, runs it until it settles, prints each
 * activity that comes to the front and saves a picture of it under target/start/ as it leaves the front
 * (or at the end).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Rule
    public AppHost host = new AppHost();

    private int shots;

    @Test
    public void start() {
        host.watcher = (activity, event) -> {
            if (event.equals("front")) {
                System.out.println("front: " + activity.getClass().getName());
            } else {
                save(activity);
            }
        };
        host.launch();
        save(host.current());
    }

    private void save(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/start/" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("saved " + file);
    }
}
