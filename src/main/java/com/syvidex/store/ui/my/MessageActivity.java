/*
 * Shows one row per message type from the msg_list response and routes a tapped row to the screen
 * for that type. getData fills the adapter and, in the same order, mTypes with each row's numeric
 * type, so the click listener can turn a position into a type and openType can switch on it. The
 * list loads once in initViews and again on each onRestart while the user is logged in.
 */
package com.syvidex.store.ui.my;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.MessageTypeAdapter;
import com.syvidex.store.bean.my.MessageType;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.ui.my.message.ActActivity;
import com.syvidex.store.ui.my.message.MsgCommissionActivity;
import com.syvidex.store.ui.my.message.MsgDeliverActivity;
import com.syvidex.store.ui.my.message.MsgOrderActivity;
import com.syvidex.store.ui.my.message.MsgRedPackageActivity;
import com.syvidex.store.ui.my.message.MsgSystemActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.List;

/**
 * Message centre: one row per message type with its latest content and unread count. A row opens
 * the list of its type; the counts are reloaded on return.
 */
public class MessageActivity extends BaseTitleActivity {

    /**
     * Message types, as sent with msg_type_list / msg_type_list_new.
     */
    private static final int TYPE_ORDER = 1;
    private static final int TYPE_DELIVER = 2;
    private static final int TYPE_SYSTEM = 3;
    private static final int TYPE_ACT = 4;
    private static final int TYPE_RED_PACKET = 5;
    private static final int TYPE_COMMISSION = 6;

    private MessageTypeAdapter mAdapter;
    /**
     * The type of each row, in list order.
     */
    private int[] mTypes = new int[0];

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, MessageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText("消息中心");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageTypeAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A position that mTypes does not cover opens nothing.
            if (position < mTypes.length) {
                openType(mTypes[position]);
            }
        });

        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the login a guest was sent to: without a login there is nothing to show.
        if (SharedPreferencesUtils.isLogin()) {
            getData();
        } else {
            finish();
        }
    }

    /**
     * Each case launches the screen for one of the six TYPE_ constants. Any other value falls to
     * default and opens nothing.
     */
    private void openType(int type) {
        switch (type) {
            case TYPE_ORDER:
                MsgOrderActivity.start(this);
                break;
            case TYPE_DELIVER:
                MsgDeliverActivity.start(this);
                break;
            case TYPE_SYSTEM:
                MsgSystemActivity.start(this);
                break;
            case TYPE_ACT:
                ActActivity.start(this);
                break;
            case TYPE_RED_PACKET:
                MsgRedPackageActivity.start(this);
                break;
            case TYPE_COMMISSION:
                MsgCommissionActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "msg_list")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess(response -> {
                    // The same JSON array feeds both the Gson list and the type loop, so list
                    // index i and mTypes[i] describe the same row.
                    JSONArray array = response.getJSONObject("data").getJSONArray("list");
                    List<MessageType> list = HttpManager.getGson().fromJson(array.toString(),
                            new TypeToken<List<MessageType>>() {
                            }.getType());
                    int[] types = new int[array.length()];
                    for (int i = 0; i < types.length; i++) {
                        // optInt yields 0 for a row without a type field, and 0 matches no case in
                        // openType, so tapping that row does nothing.
                        types[i] = array.getJSONObject(i).optInt("type");
                    }
                    // mTypes is swapped before replaceData, so the new rows already have their
                    // types in place when they are shown.
                    mTypes = types;
                    mAdapter.replaceData(list);
                })
                .post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }
}
