/*
 * Drives the invite flow through AppHost after registering a contacts provider, then checks each
 * screen the invite page leads to. The page's buttons are reached by calling its JavaScript
 * interface with a type code through pageCalls. Each opened screen is checked, then finished, so
 * that the next call runs on the invite screen again. DeviceContacts answers every contacts query
 * with two fixed people, each row shaped to the projection the caller asks for.
 */
package com.syvidex.store.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * Task centre → invite: the server's invite page, the invited friends, the share dialog (WeChat not
 * installed), face-to-face with the member's code, and inviting one of the device's contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theInvitePageLeadsToFriendsCodeAndContacts() throws Exception {
        // The provider is registered under the contacts authority before the app starts, so the
        // address-book screen later reads these two rows and not an empty store.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.waitFor(() -> host.texts().contains("小贝"));
        host.settle();
        host.click("任务中心");
        host.click("邀请好友");
        assertTrue(host.current() instanceof InviteFriendsActivity);
        String page = host.loadWebPage(R.id.webView);
        assertTrue(page, page.contains("我的邀请码 SV1001K") && page.contains("已邀请 1 人"));

        // Type "4" opens the invited-friends list; type "1", used three times below, opens the
        // chooser whose options lead to sharing, the face-to-face code and the address book.
        pageCalls("4");
        assertTrue(host.current() instanceof FriendsActivity);
        assertTrue(host.texts().toString(), host.texts().contains("阿青") && host.texts().contains("微信") && host.texts().contains("海星+10"));
        assertEquals("1", ((TextView) host.current().findViewById(R.id.tv_num1)).getText().toString());
        assertEquals("10", ((TextView) host.current().findViewById(R.id.tv_num2)).getText().toString());
        // Finishing and settling returns to the invite activity, so the next pageCalls finds its
        // WebView through host.current().
        host.current().finish();
        host.settle();

        pageCalls("1");
        host.click("微信好友");
        assertEquals("未安装微信或微信版本过低！", ShadowToast.getTextOfLatestToast());

        pageCalls("1");
        host.click("面对面邀请");
        assertTrue(host.current() instanceof InviteFriendsScanActivity);
        assertTrue(host.texts().toString(), host.texts().contains("SV1001K"));
        host.current().finish();
        host.settle();

        pageCalls("1");
        host.click("通讯录好友");
        assertTrue(host.current() instanceof NoteBookActivity);
        assertTrue(host.texts().toString(), host.texts().contains("张三") && host.texts().contains("李四"));
        host.click("邀请");
        assertTrue(host.texts().toString(), host.texts().contains("已邀请"));
    }

    /** The invite page's buttons call the screen's interface as its script would. */
    private void pageCalls(String type) throws Exception {
        // The shadow returns the object the screen registered under the name "android", the same
        // name the page's script calls.
        Object page = shadowOf((WebView) host.current().findViewById(R.id.webView)).getJavascriptInterface("android");
        Method invite = page.getClass().getMethod("onInviteClick", String.class);
        // getMethod finds only public methods, and setAccessible is still needed when the
        // declaring class is not public; otherwise invoke throws IllegalAccessException.
        invite.setAccessible(true);
        invite.invoke(page, type);
        // Settling lets the activity or dialog that the call starts come up before the caller
        // checks host.current() or clicks its text.
        host.settle();
    }

    /** The device's contacts (phone numbers), as a user's address book holds them. */
    public static class DeviceContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor's columns are exactly the requested projection, so this assumes the
            // caller passes one.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The two numbers are written in different formats: one spaced, one with a +86 prefix
            // and dashes.
            String[][] contacts = {{"张三", "138 0000 0009", "ZHANG SAN"}, {"李四", "+86 139-0000-0010", "LI SI"}};
            for (String[] contact : contacts) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Each cell is picked by column name. For a projection {DISPLAY_NAME, NUMBER,
                    // X}, the first row becomes {name, "138 0000 0009", "ZHANG SAN"}; any column
                    // other than name or number gets the third value.
                    row[i] = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(projection[i]) ? contact[0]
                            : ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? contact[1] : contact[2];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookups and writes do nothing: they return null or report zero rows changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
