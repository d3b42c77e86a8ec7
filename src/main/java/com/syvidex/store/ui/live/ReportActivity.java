/*
 * Lists report reasons for a live room. Tapping one opens ReportDetailActivity with that reason
 * and the room id, then finishes this activity. The room id and reason list arrive as intent
 * extras from start. On opening, a dialog asks the user to have screenshots ready; its left button
 * finishes the activity through onDialogLeftClick, while the right button has no listener.
 */
package com.syvidex.store.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.ReportAdapter;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.ui.base.BaseTitleActivity;

import java.util.ArrayList;

/**
 * 直播间--直播举报
 *
 */
public class ReportActivity extends BaseTitleActivity implements BaseDialog.OnDialogLeftClickListener {

    private static final String KEY_LIVE_ROOM_ID = "key_live_room_id";

    private static final String KEY_REASON_LIST = "key_reason_list";

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private String mLiveRoomId;

    private ArrayList<String> mReasonList;


    /**
     * The reasons travel as a string ArrayList extra and come back as the same list the adapter
     * shows.
     */
    public static void start(Context context, String liveRoomId, ArrayList<String> reasonList) {
        Intent starter = new Intent(context, ReportActivity.class);
        starter.putExtra(KEY_LIVE_ROOM_ID, liveRoomId);
        starter.putStringArrayListExtra(KEY_REASON_LIST, reasonList);
        context.startActivity(starter);
    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData(Bundle intent, Bundle savedInstanceState) {
        mLiveRoomId = intent.getString(KEY_LIVE_ROOM_ID);
        // A missing extra leaves mReasonList null, and that null is what the adapter receives.
        mReasonList = intent.getStringArrayList(KEY_REASON_LIST);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("直播举报");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ReportAdapter reportAdapter = new ReportAdapter(mReasonList);
        mRecyclerView.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mReasonList, the list given to the adapter, so the tapped row's
            // reason is the one passed on. Finishing here means going back from the detail screen
            // skips this list.
            ReportDetailActivity.start(ReportActivity.this, mReasonList.get(position), mLiveRoomId);
            finish();
        });

        NormalSelectDialog dialog = new NormalSelectDialog.Builder()
                .setTitle("直播举报")
                .setMessage("请事先准备\n举报中需要相关截图作为凭证")
                .setOnLeftClickListener("返回", this)
                .setOnRightClickListener("准备好了", null)
                .build();
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onDialogLeftClick(int position, String[] value) {
        finish();
    }
}
