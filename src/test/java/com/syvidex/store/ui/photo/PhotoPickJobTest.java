/*
 * Seeds two gallery photos, opens the picker for a result from the main screen and follows a
 * single pick through the preview. The host's watcher catches the result: it fires on each screen
 * event, and only a finishing PhotoActivity's leave event records the result code and intent.
 */
package com.syvidex.store.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;

import com.syvidex.store.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The photo picker's single pick (orphans): PhotoActivity lists the gallery newest first, a photo opens PhotoDetailActivity, "完成" hands its path back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aTappedPhotoIsPreviewedAndItsPathHandedBack() throws Exception {
        // Added oldest first, so the cyan photo is the newest and should fill the grid's first
        // cell.
        host.media.addPhoto("old", Color.RED);
        File newest = host.media.addPhoto("new", Color.CYAN);
        List<Intent> results = new ArrayList<>();
        host.watcher = (activity, event) -> {
            // Read while the picker finishes, since its result code and intent live on the
            // finishing activity itself.
            if ("leave".equals(event) && activity instanceof PhotoActivity && activity.isFinishing()) {
                assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
                results.add(shadowOf(activity).getResultIntent());
            }
        };
        PhotoActivity.startForResult(host.launch(), 7);
        host.settle();
        assertTrue(host.current() instanceof PhotoActivity);
        assertTrue(host.texts().toString(), host.texts().contains("所有相片"));
        ViewGroup grid = host.current().findViewById(com.syvidex.store.R.id.rv);
        // One cell per seeded photo.
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(0).performClick();
        host.settle();
        assertTrue(host.current() instanceof PhotoDetailActivity);
        host.click("完成");

        // Exactly one result, holding the newest photo's path, and the main screen is back in
        // front.
        assertEquals(1, results.size());
        assertEquals(newest.getAbsolutePath(), results.get(0).getStringExtra(PhotoActivity.KEY_PATH));
        assertTrue(host.current() instanceof com.syvidex.store.ui.MainActivity);
    }
}
