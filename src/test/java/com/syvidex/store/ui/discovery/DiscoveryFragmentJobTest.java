package com.syvidex.store.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.dialog.DiscoveryDownloadSuccessDialog;
import com.syvidex.store.dialog.DiscoveryShareDialog;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The discovery feed (an orphan fragment: no screen hosts it) in the test's fragment host lists the server's
 * share materials; a picture opens the pictures' pager; download (after the login) saves the post's pictures into the
 * gallery, or its video, and shows the share text; share opens the share dialog or the share poster.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theFeedListsOpensDownloadsAndSharesTheServersMaterials() throws IOException {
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

        // The oldest post's second picture opens the pager on it; a swipe goes back to the first, a long press saves it.
        feed.scrollToPosition(8);
        host.settle();
        host.tap(feed.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.iv2));
        assertTrue(host.current() instanceof DiscoveryImageDetailActivity);
        ViewPager pager = host.current().findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", ((TextView) host.current().findViewById(R.id.tv_current)).getText().toString());
        assertEquals("2", ((TextView) host.current().findViewById(R.id.tv_total)).getText().toString());
        pager.setCurrentItem(0);
        host.settle();
        assertEquals("1", ((TextView) host.current().findViewById(R.id.tv_current)).getText().toString());
        int gallery = host.media.rows.size();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performLongClick();
            }
        }
        host.settle();
        host.clickInDialog("保存图片");
        host.waitFor(() -> host.media.rows.size() == gallery + 1);
        String first = "http://mall.shop.example/img/find1_1.png";
        assertTrue(galleryFile(gallery).getName().endsWith("_" + Math.abs(first.hashCode()) + ".png"));
        host.tap(R.id.iv_close);
        assertTrue(host.current() instanceof AppHost.FragmentHost);

        // Download, logged out: the login first.
        feed.scrollToPosition(0);
        host.settle();
        host.click("下载图片");
        assertTrue(host.current() instanceof LoginActivity);
        host.logIn("13800000001");
        host.settle();
        assertTrue(host.current() instanceof AppHost.FragmentHost);
        host.click("下载图片");
        View done = host.dialog(DiscoveryDownloadSuccessDialog.class);
        assertTrue(host.texts(done).toString(), host.texts(done).contains("图片已保存到相册") && String.join("", host.texts(done)).contains("SV1001KG102"));
        assertEquals(gallery + 2, host.media.rows.size());
        // The post's picture under its QR strip, as wide as the feed.
        BitmapFactory.Options poster = new BitmapFactory.Options();
        poster.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(galleryFile(gallery + 1).getPath(), poster);
        assertTrue(poster.outWidth + "x" + poster.outHeight, poster.outWidth == feed.getWidth() && poster.outHeight > poster.outWidth);
        host.tap(done.findViewById(R.id.iv_close));

        // The video post's download saves its video.
        feed.scrollToPosition(5);
        host.settle();
        host.click("下载视频");
        done = host.dialog(DiscoveryDownloadSuccessDialog.class);
        assertTrue(host.texts(done).toString(), host.texts(done).contains("视频已保存到相册"));
        assertEquals(gallery + 3, host.media.rows.size());
        assertEquals("find2.mp4", galleryFile(gallery + 2).getName());
        assertTrue(new String(Files.readAllBytes(galleryFile(gallery + 2).toPath()), StandardCharsets.ISO_8859_1).startsWith("ftyp", 4));
        host.tap(done.findViewById(R.id.iv_close));

        // Its share: the share dialog with the share code; WeChat is not installed here.
        View videoFooter = feed.findViewHolderForAdapterPosition(5).itemView;
        host.tap(videoFooter.findViewById(R.id.ll_share_goods));
        View share = host.dialog(DiscoveryShareDialog.class);
        assertTrue(host.texts(share).toString(), host.texts(share).contains("6.90")); // what a member earns on it
        host.click(share, "复制口令");
        ClipboardManager clipboard = (ClipboardManager) host.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("复制这段文本SV1001KG106"));
        host.click(share, "微信好友");
        assertEquals("未安装微信或微信版本过低！", ShadowToast.getTextOfLatestToast());

        // The image post's share opens its share poster.
        feed.scrollToPosition(0);
        host.settle();
        host.tap(feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_share_goods));
        assertTrue(host.current() instanceof DiscoveryShareActivity);
        assertTrue(host.texts().toString(), host.texts().contains("针织开衫"));
    }

    private File galleryFile(int row) {
        return new File(host.media.rows.get(row).getAsString(MediaStore.MediaColumns.DATA));
    }
}
