/*
 * Logs in, opens the address list the way the confirm-order screen would, adds one address through
 * the editor and its pickers, then sets it as default and deletes it, checking the list screen and
 * the server's addresses table after each step. The pickers are dialog fragments, so clickInDialog
 * finds the dialog in front and taps a text in it, with find and texts walking the dialog's view
 * tree for the match and for the failure message.
 */
package com.syvidex.store.ui.shop;

import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.dialog.LoadingDialog;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.base.BaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** An address typed in the editor (region and tag from their pickers) is listed and kept for the user; set default and delete follow on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    private static final String PHONE = "13800000001";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void anAddedAddressIsListedAndTheServerFollowsDefaultAndDelete() {
        host.launch();
        logIn();
        // As the confirm-order screen's address row does (its init_order belongs to the confirm-order job).
        AddressListActivity.startForResult((BaseActivity) host.current(), 0x345, AddressListActivity.TYPE_ORDER, null);
        host.settle();
        assertTrue(host.current() instanceof AddressListActivity);
        assertTrue(host.texts().toString(), host.texts().contains("暂无收货地址"));

        host.click("+ 新建收货地址");
        Activity edit = host.current();
        assertTrue(edit instanceof AddressEditActivity);
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText("体育西路1号");
        // The region picker takes province, city and district in turn, and the result shows joined
        // as one line.
        host.click("所在地区  ");
        clickInDialog("广东省");
        clickInDialog("广州市");
        clickInDialog("天河区");
        assertTrue(host.texts().toString(), host.texts().contains("广东省广州市天河区"));
        // The tag dialog applies its pick only on its 确定.
        host.click("标签  ");
        clickInDialog("公司");
        clickInDialog("确定");
        host.click("保存");

        assertTrue(host.current() instanceof AddressListActivity);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("张三"));
        // The list masks the middle four digits of the mobile, while the server row keeps it
        // whole.
        assertTrue(texts.toString(), texts.contains("139****5678"));
        assertTrue(texts.toString(), texts.contains("广东省广州市天河区 体育西路1号"));
        JsonArray addresses = host.server.table("addresses");
        assertEquals(addresses.toString(), 1, addresses.size());
        JsonObject row = addresses.get(0).getAsJsonObject();
        assertEquals("1001", row.get("uid").getAsString());
        assertEquals("13912345678", row.get("mobile").getAsString());
        // Region and tag are stored as codes, not as the names shown.
        assertEquals("440106", row.get("area_id").getAsString());
        assertEquals("2", row.get("label").getAsString());
        // A new address is not the default until set.
        assertEquals("0", row.get("is_default").getAsString());

        host.click("设为默认");
        assertTrue(host.texts().toString(), host.texts().contains("✓ 默认地址"));
        // Set default shows the mark at once and writes is_default 1 on the server.
        assertEquals("1", host.server.table("addresses").get(0).getAsJsonObject().get("is_default").getAsString());

        host.click("删除");
        // Delete removes the server row and the list falls back to its empty text.
        assertEquals(0, host.server.table("addresses").size());
        assertTrue(host.texts().toString(), host.texts().contains("暂无收货地址"));
    }

    /**
     * Opens the tab behind view_5 to reach the login, logs in and expects to land back on the main
     * screen.
     */
    private void logIn() {
        host.current().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn(PHONE);
        assertTrue(host.current() instanceof MainActivity);
    }

    /** Taps the view of the dialog in front that shows text (or its nearest clickable parent). */
    private void clickInDialog(String text) {
        // The loop keeps the last showing dialog fragment, taken as the one in front; the loading
        // dialog is skipped so it is never taken as the target.
        View root = null;
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && !(f instanceof LoadingDialog) && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                root = ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        if (root == null) {
            throw new AssertionError("no dialog in front");
        }
        View view = find(root, text);
        // Fails with every shown text of the dialog, so a wrong label is easy to spot.
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        }
        // A matching label is often a plain TextView inside a clickable row, so the walk climbs to
        // the nearest clickable ancestor; if none is clickable it stops at the root and clicks
        // that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    /**
     * Depth-first search returning the first shown TextView whose whole text equals text; hidden
     * views are skipped, so a label on a hidden level of a picker is not matched.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects each shown TextView's text in tree order, used only to describe the dialog when
     * find fails.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
