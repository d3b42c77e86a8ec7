/*
 * Edits every field of the personal-info screen under Robolectric, then reopens the screen to
 * check that each value comes back. A photo is put in the fake media store first, so the picker
 * has one to choose. Each edit uses the screen's own dialogs or sub-screens. The interests step is
 * first refused with one tag and then accepted with two. The saved avatar and birthday are read
 * from the fake server's users table. The birthday string found there is what the reopened screen
 * must show.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.photo.PhotoMultiActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** Settings → personal info: avatar from the picker, nickname, sex, birthday, region, education, profession and interests, each kept by the server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void eachFieldIsSavedAndShownWhenTheScreenReopens() throws Exception {
        // The photo has to exist before the picker opens, or its grid has no child to tap.
        host.media.addPhoto("me", Color.MAGENTA);
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.clickInDialog("以后再说"); // the Mine tab's prompt to bind WeChat
        host.current().findViewById(R.id.iv_setting).performClick();
        host.settle();
        host.click("个人信息");
        host.waitFor(() -> host.current() instanceof PersonalInfoActivity);

        host.current().findViewById(R.id.iv_header).performClick();
        host.settle();
        host.clickInDialog("从相册选择");
        host.waitFor(() -> host.current() instanceof PhotoMultiActivity);
        ((RecyclerView) host.current().findViewById(R.id.rv)).getChildAt(0).performClick();
        host.settle();
        host.waitFor(() -> ShadowToast.showedToast("修改成功"));

        host.click("昵称");
        ((EditText) host.current().findViewById(R.id.et_nick_name)).setText("贝贝");
        host.click("保存");
        host.click("性别");
        host.clickInDialog("女");
        host.click("生日");
        RecyclerView years = host.dialog().findViewById(R.id.scroll_view_year);
        // Flinging the year wheel moves it off its starting year, which the year check below
        // relies on.
        years.fling(0, -4000);
        host.settle();
        // The dialog is closed with a back key down and up pair. The check that the saved year
        // differs from the current one shows the flung year was kept.
        host.dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.settle();
        host.click("地区");
        host.clickInDialog("广东省");
        host.clickInDialog("广州市");
        host.clickInDialog("天河区");
        host.click("学历");
        host.clickInDialog("本科");
        host.clickInDialog("确定");
        host.click("职业");
        host.clickInDialog("互联网");
        host.clickInDialog("程序员");
        host.clickInDialog("确定");
        host.click("兴趣");
        host.click("美食");
        host.click("完成");
        // A single interest is refused with a toast, so a second is added before finishing again.
        host.waitFor(() -> ShadowToast.showedToast("至少要添加2个兴趣标签哦"));
        host.click("旅行");
        host.click("完成");
        host.waitFor(() -> host.current() instanceof PersonalInfoActivity);

        // Row 0 of users is the logged-in member; the avatar path shows the picked photo was
        // uploaded.
        JsonObject user = host.server.table("users").get(0).getAsJsonObject();
        assertTrue(user.get("avatar").getAsString().contains("/upload/upload_head_image"));
        String birthday = user.get("birthday").getAsString();
        // The year is the part of the saved birthday before the first hyphen.
        assertNotEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), birthday.split("-")[0]);
        // Leaving and reopening the screen makes it show values loaded again rather than the ones
        // just typed.
        host.current().onBackPressed();
        host.settle();
        host.click("个人信息");
        host.waitFor(() -> host.texts().contains("本科"));
        List<String> shown = host.texts();
        // The region is shown joined as one string, and the profession as its two levels joined by
        // a hyphen; "2" matches the two interests kept.
        for (String value : new String[]{"贝贝", "女", birthday, "广东省广州市天河区", "本科", "互联网-程序员", "2"}) {
            assertTrue(value + " in " + shown, shown.contains(value));
        }
        assertEquals("贝贝", ((TextView) host.current().findViewById(R.id.tv_nick_name)).getText().toString());
    }
}
