package com.syvidex.store.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.storemanagement.ScreenShotsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

/**
 * The screenshot screen (an orphan, opened as its start helper opens it) loads the page and saves its picture into
 * the gallery. Real pixels (NATIVE graphics): the gallery decodes the saved file as a device does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenShotsJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void thePagesPictureIsSavedIntoTheGallery() throws Exception {
        host.launch();
        ScreenShotsActivity.start((BaseActivity) host.current(), "http://mall.shop.example/webView.api.php?act=article");
        host.settle();
        assertTrue(host.current() instanceof ScreenShotsActivity);
        WebView web = host.current().findViewById(R.id.webView);
        String page = host.loadWebPage(R.id.webView);
        assertTrue(page, page.contains("针织开衫配碎花连衣裙"));
        host.settle();

        // The picture is in the camera's folder and in the gallery, as large as the page showed; the screen is gone.
        assertTrue(host.current() instanceof MainActivity);
        File[] saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("TXMall\\d+\\.jpg"));
        Bitmap shot = picture(saved[0].getPath());
        assertEquals(web.getWidth(), shot.getWidth());
        assertEquals(web.getHeight(), shot.getHeight());
        assertTrue(web.getHeight() > 1000);
        assertEquals(1, host.media.rows.size());
        ContentValues row = host.media.rows.get(0);
        assertEquals(saved[0].getPath(), row.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        Bitmap inGallery = picture(row.getAsString(MediaStore.Images.Media.DATA));
        assertEquals(shot.getWidth(), inGallery.getWidth());
    }

    private static Bitmap picture(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
