package com.syvidex.store.ui.discovery;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J41: the discovery feed (an orphan fragment: no screen hosts it) in the test's fragment host lists the server's
 * share materials.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theFeedListsTheServersMaterials() {
        host.launch(); // the app's start authorises the device
        host.openFragment(DiscoveryFragment.class, null);
        host.waitFor(() -> host.texts().contains("针织开衫穿搭"));
        host.settle();
        // Newest first: the image post of goods 102 (author row, pictures, goods and download row).
        assertTrue(host.texts().toString(), host.texts().contains("一件开衫三种穿法，温柔又百搭。") && host.texts().contains("针织开衫") && host.texts().contains("下载图片"));
        // The video post of goods 106 follows: its author row, then its cover under the player.
        RecyclerView feed = host.current().findViewById(R.id.rv);
        feed.scrollToPosition(3);
        host.settle();
        assertTrue(host.texts().toString(), host.texts().contains("试色视频"));
        assertTrue(feed.getAdapter().getItemViewType(4) == 3 || feed.getAdapter().getItemViewType(4) == 4);
    }
}
