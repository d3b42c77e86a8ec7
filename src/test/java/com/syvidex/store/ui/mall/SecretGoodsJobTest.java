/*
 * Checks that the clipboard is read when a screen resumes. Plain text on the clipboard at launch
 * brings up no goods dialog. A goods share text placed there later brings up a dialog naming the
 * sharer, the goods and its price, and the clipboard is emptied. The dialog's detail button opens
 * that goods' page. dialogTexts and collect gather the visible texts of the latest dialog, so the
 * test can wait on its contents and check them.
 */
package com.syvidex.store.ui.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A goods share text on the clipboard is noticed when a screen resumes; its dialog opens the shared goods. */
@RunWith(RobolectricTestRunner.class)
public class SecretGoodsJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aShareTextOnTheClipboardOpensItsGoodsAndOtherTextOpensNothing() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Ordinary text is on the clipboard before launch, so the resume that launch causes must
        // find no share in it and show no dialog with the detail button.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "今天天气不错"));
        host.launch();
        assertFalse(dialogTexts().contains("查看详情"));

        // 阿青's share of goods 101, as it reaches a friend; any screen that resumes notices it.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "【碎花连衣裙】复制这段文本73920518\u5491\u5e75打开商城即可查看"));
        // Tapping the search bar brings another screen to the front, and that screen's resume is
        // what reads the new clip.
        host.current().findViewById(R.id.ll_search).performClick();
        host.settle();
        host.waitFor(() -> dialogTexts().contains("查看详情"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("阿青"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("碎花连衣裙"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("¥129.00"));
        // The clip is consumed once the dialog shows: either no clip remains or its text is empty.
        assertFalse(clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0);

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail).performClick();
        host.settle();
        assertTrue(String.valueOf(host.current()), host.current() instanceof MallGoodsActivity);
        host.waitFor(() -> host.texts().contains("¥129.00"));
        assertTrue(host.texts().toString(), host.texts().contains("碎花连衣裙"));
    }

    /**
     * Returns an empty list when there is no dialog or the latest one is hidden, so the waits keep
     * polling instead of failing.
     */
    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        }
        return out;
    }

    /**
     * Walks the tree depth first and adds the text of each shown TextView; isShown is false when
     * any ancestor is hidden, so hidden branches add nothing.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
