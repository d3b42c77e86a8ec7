/*
 * Builds an in-memory list of phone contacts and shows it grouped by index letter, with a letter
 * bar and a search list over the same items. A contact is marked invited if its number is in the
 * local notebook table. loadContacts must run after the helper exists and before the adapters and
 * the index bar are set up, because all of them read mContacts. The main and search adapters hold
 * the same NoteBookItem objects, so an invite from either list marks the item in both. Inviting
 * fetches the invitation text from the server, opens an SMS to the number and records the number
 * as invited.
 */
package com.syvidex.store.ui.task;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.adapter.task.NoteBookAdapter;
import com.syvidex.store.adapter.task.NoteBookSearchAdapter;
import com.syvidex.store.bean.task.NoteBookItem;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.NoteBookHelper;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.NoteBookItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Invites friends from the address book: contacts grouped by initial with an index bar, a search
 * box, and an invite button that sends the invitation text by SMS. Invited numbers are remembered
 * in the local notebook table.
 */
public class NoteBookActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout)
    LinearLayout layoutIndex;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    /**
     * Filled once by loadContacts and kept in sorted order. The main adapter, the item decoration
     * and the index bar all read this list.
     */
    private final List<NoteBookItem> mContacts = new ArrayList<>();
    private NoteBookAdapter mAdapter;
    private NoteBookSearchAdapter mSearchAdapter;
    private NoteBookHelper mNoteBookHelper;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, NoteBookActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_book;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Adds the status bar height to the top padding so the title sits below the status bar.
        titleLayout.setPadding(titleLayout.getPaddingLeft(),
                titleLayout.getPaddingTop() + ScreenUtils.getStatusBarSize(this),
                titleLayout.getPaddingRight(), titleLayout.getPaddingBottom());
        setStatusBarDarkFont();

        mNoteBookHelper = new NoteBookHelper(this);
        loadContacts();

        mAdapter = new NoteBookAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new NoteBookItemDecoration(mContacts));
        rv.setAdapter(mAdapter);
        mAdapter.setNewData(mContacts);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> invite(mAdapter, position));

        mSearchAdapter = new NoteBookSearchAdapter();
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemChildClickListener((adapter, view, position) -> invite(mSearchAdapter, position));

        initIndexBar();

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    /**
     * Reads every contact phone number, skipping repeats, and sorts them by initial ("#" last).
     */
    private void loadContacts() {
        List<String> invitedPhones = mNoteBookHelper.queryData();
        List<String> phones = new ArrayList<>();
        List<String[]> rows = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY};
        // try-with-resources closes the cursor. A null cursor skips the loop and leaves the list
        // empty.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Numbers are compared after normalising, so a +86 form and the bare 11-digit form
                // of the same number count as one contact. The first row read is kept.
                String phone = normalizePhone(cursor.getString(1));
                if (TextUtils.isEmpty(phone) || phones.contains(phone)) {
                    continue;
                }
                phones.add(phone);
                String name = cursor.getString(0);
                String sortKey = cursor.getString(2);
                // Each row holds name, phone and upper-cased sort key. A contact without a name is
                // shown by its number, and a missing sort key becomes empty, which getIndex maps
                // to #.
                rows.add(new String[]{TextUtils.isEmpty(name) ? phone : name, phone,
                        TextUtils.isEmpty(sortKey) ? "" : sortKey.toUpperCase(Locale.ROOT)});
            }
        }
        Collections.sort(rows, (a, b) -> {
            // Groups are ordered by indexOrder, and rows within a group by their full sort key.
            int byIndex = indexOrder(getIndex(a[2])) - indexOrder(getIndex(b[2]));
            return byIndex != 0 ? byIndex : a[2].compareTo(b[2]);
        });
        for (String[] row : rows) {
            NoteBookItem item = new NoteBookItem();
            item.setName(row[0]);
            item.setPhone(row[1]);
            item.setIndex(getIndex(row[2]));
            // Invited is 1 when the number is already in the notebook table, otherwise 0.
            item.setInvited(invitedPhones.contains(row[1]) ? 1 : 0);
            mContacts.add(item);
        }
    }

    private static String normalizePhone(String number) {
        if (number == null) {
            return "";
        }
        String phone = number.replaceAll("[^0-9]", "");
        // Example: "+86 138-0000-0000" leaves 13 digits starting with 86, which become 11. A plain
        // 11-digit number is left as it is, since it is not longer than 11.
        if (phone.length() > 11 && phone.startsWith("86")) {
            phone = phone.substring(2);
        }
        return phone;
    }

    private static String getIndex(String sortKey) {
        // Only a first character from A to Z forms its own group. Digits, symbols, empty keys and
        // any other character all go to #.
        if (!sortKey.isEmpty() && sortKey.charAt(0) >= 'A' && sortKey.charAt(0) <= 'Z') {
            return String.valueOf(sortKey.charAt(0));
        }
        return "#";
    }

    private static int indexOrder(String index) {
        // # maps to 'Z' + 1, which is 91, one past 'Z' at 90, so that group sorts after every
        // letter.
        return "#".equals(index) ? 'Z' + 1 : index.charAt(0);
    }

    /**
     * One letter per group present in the list; touching a letter scrolls to its group.
     */
    private void initIndexBar() {
        // The bar is rebuilt from scratch. mContacts must already be sorted, so that each index
        // forms one contiguous run.
        layoutIndex.removeAllViews();
        String last = null;
        for (int i = 0; i < mContacts.size(); i++) {
            String index = mContacts.get(i).getIndex();
            if (index.equals(last)) {
                continue;
            }
            last = index;
            // The first row of this group, captured per letter as its scroll target.
            final int position = i;
            TextView tv = new TextView(this);
            tv.setText(index);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(v ->
                    ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position, 0));
            layoutIndex.addView(tv, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void search(String keyword) {
        // Clearing the box returns to the full list. notifyDataSetChanged picks up items marked
        // invited while the search list was showing, since both lists share the same objects.
        if (keyword.isEmpty()) {
            rvSearch.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            layoutIndex.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            return;
        }
        List<NoteBookItem> result = new ArrayList<>();
        for (NoteBookItem item : mContacts) {
            // A case-sensitive substring match on the name or the normalised phone. The search
            // list gets a new list holding the same item objects.
            if (item.getName().contains(keyword) || item.getPhone().contains(keyword)) {
                result.add(item);
            }
        }
        mSearchAdapter.replaceData(result);
        rvSearch.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
        layoutIndex.setVisibility(View.GONE);
    }

    /**
     * Fetches the invitation text and opens the SMS app with it for the contact; the number is
     * then recorded as invited.
     */
    private void invite(BaseQuickAdapter<NoteBookItem, BaseViewHolder> adapter, int position) {
        NoteBookItem item = adapter.getData().get(position);
        // Invited states 1 and 2 both block a second invite. Any other value goes ahead.
        if (item.getInvited() == 1 || item.getInvited() == 2) {
            return;
        }
        HttpManager.builder()
                .loader(this)
                .url("/publishtext.api.php")
                .dataDeviceKeyParam("act", "task_invitation")
                .dataDeviceKeyParam("type", "1")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    // smsto: with the sms_body extra opens a messaging app with the number and the
                    // server's code text filled in. Sending is left to the user.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + item.getPhone()));
                    intent.putExtra("sms_body", response.getJSONObject("data").getString("code"));
                    startActivity(intent);
                    // The number is stored and marked as soon as the SMS screen opens, whether or
                    // not the message is sent. notifyItemChanged on the tapped adapter redraws
                    // only that row.
                    mNoteBookHelper.insert(item.getPhone());
                    item.setInvited(1);
                    adapter.notifyItemChanged(position);
                })
                .post();
    }

    @OnClick(R.id.tv_cancel)
    void onViewClicked() {
        // Leaves the search first; with no search open it closes the screen.
        if (edit.getText().length() > 0) {
            // Setting empty text triggers afterTextChanged, which calls search("") and brings the
            // full list back.
            edit.setText("");
        } else {
            finish();
        }
    }
}
