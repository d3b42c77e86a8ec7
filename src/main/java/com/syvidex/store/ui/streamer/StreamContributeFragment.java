/*
 * Shows the contribution list for one live session, fetched once from the server. newInstance
 * stores the live id in the arguments and initData reads it back. initViews builds the list with
 * its empty view switched off, and onResume calls contributeRequest until one request succeeds. On
 * success the list is replaced and the count is passed to the parent dialog. A tapped row's member
 * id goes to the activity if it implements the audience click listener, otherwise to the parent
 * fragment's parent.
 */
package com.syvidex.store.ui.streamer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamContributeAdapter;
import com.syvidex.store.bean.streamer.ContributeTotal;
import com.syvidex.store.dialog.StreamContributeAudienceDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.view.CustomLoadMoreView;

public class StreamContributeFragment extends BaseFragment {

    private static final String KEY_LIVE_ID = "key_live_id";

    private String mLiveId;
    /**
     * Stays true until a request succeeds, so every onResume before then sends the request again;
     * a failed request leaves it true.
     */
    private boolean mDataNotLoaded = true;

    @BindView(R.id.rv) RecyclerView mRecyclerView;
    @BindView(R.id.ll_loading) LinearLayout mLlLoading;

    private StreamContributeAdapter mAdapter;

    public static StreamContributeFragment newInstance(String liveId) {

        StreamContributeFragment fragment = new StreamContributeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_LIVE_ID, liveId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);
        if (arguments != null) {
            mLiveId = arguments.getString(KEY_LIVE_ID);
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StreamContributeAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_stream_contribute_empty, mRecyclerView, false));
        // Keeps the empty layout hidden while the first request is loading; onSuccess turns it on
        // so an empty result shows the message.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The activity wins when it implements the listener, and the return stops the
            // grandparent fragment from also being notified.
            if(getActivity() != null && getActivity() instanceof StreamContributeAudienceDialog.OnAudienceClickListener) {
                String memberId = mAdapter.getData().get(position).getMemberId();
                ((StreamContributeAudienceDialog.OnAudienceClickListener)getActivity()).onAudienceClick(memberId);
                return;
            }

            // The listener is looked for two levels up, the parent fragment's parent; if neither
            // that nor the activity implements it, the click does nothing.
            Fragment parent = getParentFragment();
            if(parent != null) {
                Fragment parentParent = parent.getParentFragment();
                if(parentParent instanceof StreamContributeAudienceDialog.OnAudienceClickListener) {
                    String memberId = mAdapter.getData().get(position).getMemberId();
                    ((StreamContributeAudienceDialog.OnAudienceClickListener)parentParent).onAudienceClick(memberId);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stream_contribute;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDataNotLoaded) {
            contributeRequest();
        }
    }

    private void contributeRequest() {
        // The loading layout is shown before the post and hidden after it whether or not the
        // request was cancelled.
        HttpManager.builder()
                .tag(StreamContributeAudienceDialog.TAG)
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "contribute_list")
                .dataDeviceKeyParam("live_id", mLiveId)
                .onSuccess(new SuccessBeanCallback<ContributeTotal>() {
                    @Override
                    public void onSuccess(ContributeTotal data, String msg) {
                        // Cleared first so later resumes, such as returning from another screen,
                        // do not fetch the list again.
                        mDataNotLoaded = false;
                        notifyAudienceNum(data.getNum());
                        mAdapter.isUseEmpty(true);
                        mAdapter.replaceData(data.getContributeList());
                    }
                })
                .onRequestBefore(() -> mLlLoading.setVisibility(View.VISIBLE))
                .onRequestAfter(cancelled -> mLlLoading.setVisibility(View.GONE))
                .post();
    }

    /**
     * The count goes only to a direct parent that is a StreamContributeAudienceDialog; with any
     * other parent or none it is dropped, unlike clicks, which go to the grandparent.
     */
    private void notifyAudienceNum(int num) {
        if (getParentFragment() == null || !(getParentFragment() instanceof StreamContributeAudienceDialog))
            return;
        ((StreamContributeAudienceDialog) getParentFragment()).setAudienceNum(num);
    }
}
