/*
 * Shows a paged list of a live session's audience and forwards item taps and per-member option
 * actions to a listener found on the host activity or on the grandparent fragment. newInstance
 * stores the three ids in the arguments, and initData reads them back. initViews builds the
 * adapter, the first onResume loads page 1, and the adapter's load-more callback fetches later
 * pages until mPage reaches mPageCount. A refresh replaces the list and reports the total to a
 * parent StreamContributeAudienceDialog. removeAudience and shutUpAudience take the string
 * positions that the options listener passed out and update the list in place.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.LiveAudienceAdapter;
import com.syvidex.store.bean.streamer.AudienceTotal;
import com.syvidex.store.dialog.StreamContributeAudienceDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.view.CustomLoadMoreView;

public class StreamAudienceFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String KEY_LIVE_ID = "key_live_id";
    private static final String KEY_GROUP_ID = "key_group_id";
    private static final String KEY_ANCHOR_ID = "key_anchor_id";

    /**
     * Putting the ids in the arguments Bundle rather than in fields keeps them available when the
     * framework recreates the fragment.
     */
    public static StreamAudienceFragment newInstance(String liveId, String groupId, String anchorId) {
        Bundle args = new Bundle();
        StreamAudienceFragment fragment = new StreamAudienceFragment();
        args.putString(KEY_LIVE_ID, liveId);
        args.putString(KEY_GROUP_ID, groupId);
        args.putString(KEY_ANCHOR_ID, anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;

    private LiveAudienceAdapter mAdapter;
    private String mLiveId;
    private String mGroupId;
    private String mAnchorId;
    /**
     * Last page number the server reported. The next load-more asks for this plus one.
     */
    private int mPage;
    /**
     * Total pages from the server. onLoadMoreRequested compares mPage against it to decide whether
     * another request is needed.
     */
    private int mPageCount;
    /**
     * One-shot flag, so only the first onResume fetches data and later resumes keep the list and
     * paging state.
     */
    private boolean mDataNotLoaded = true;
    /**
     * Audience total kept locally so removeAudience can decrement it without a new request.
     */
    private int mAudienceNum;

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        if (bundle != null) {
            mLiveId = bundle.getString(KEY_LIVE_ID);
            mGroupId = bundle.getString(KEY_GROUP_ID);
            mAnchorId = bundle.getString(KEY_ANCHOR_ID);
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LiveAudienceAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_stream_audience_empty, mRecyclerView, false));
        // The empty view stays off until the first refresh succeeds, so the placeholder does not
        // show while data is still loading.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        // The activity is checked first, then the parent's parent fragment. The direct parent is
        // skipped, and if neither implements the listener the tap is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (getActivity() != null && getActivity() instanceof StreamContributeAudienceDialog.OnAudienceClickListener) {
                String id = mAdapter.getData().get(position).getId();
                ((StreamContributeAudienceDialog.OnAudienceClickListener) getActivity()).onAudienceClick(id);
            } else {
                Fragment parent = getParentFragment();
                if (parent != null) {
                    Fragment grandfather = parent.getParentFragment();
                    if (grandfather instanceof StreamContributeAudienceDialog.OnAudienceClickListener){
                        String id = mAdapter.getData().get(position).getId();
                        ((StreamContributeAudienceDialog.OnAudienceClickListener) grandfather).onAudienceClick(id);
                    }
                }
            }
        });
        // Same lookup order as item clicks. The numeric position is passed on as a String.
        mAdapter.setOnAudienceOptionsListener((userId, option, nickName, position, kickOut) -> {
            if (getActivity() != null && getActivity() instanceof StreamContributeAudienceDialog.OnAudienceOptionsClickListener){
                ((StreamContributeAudienceDialog.OnAudienceOptionsClickListener) getActivity()).onAudienceOptionsClick(userId, option, nickName, String.valueOf(position), kickOut);
            } else {
                Fragment parent = getParentFragment();
                if (parent != null) {
                    Fragment grandfather = parent.getParentFragment();
                    if (grandfather instanceof StreamContributeAudienceDialog.OnAudienceOptionsClickListener){
                        ((StreamContributeAudienceDialog.OnAudienceOptionsClickListener) grandfather).onAudienceOptionsClick(userId, option, nickName, String.valueOf(position), kickOut);
                    }
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stream_audience;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the request is sent, so a resume that happens while the request is
        // pending does not send it twice.
        if(mDataNotLoaded){
            mDataNotLoaded = false;
            audienceListRequest(true);
        }
    }

    private void audienceListRequest(final boolean isRefresh){
        HttpManagerBuilder builder = HttpManager.builder()
                .tag(StreamContributeAudienceDialog.TAG)
                .url("/live.api.php")
                .dataUserKeyParam("act", "live_member_list")
                .dataUserKeyParam("live_id", mLiveId)
                .dataUserKeyParam("group_id", mGroupId)
                .dataUserKeyParam("anchor_id", mAnchorId)
                .dataUserKeyParam("page", isRefresh ? "1" : String.valueOf(mPage + 1))
                .onSuccess(new SuccessBeanCallback<AudienceTotal>() {
                    @Override
                    public void onSuccess(AudienceTotal data, String msg) {
                        // Paging state comes from the server's reply, not from the page that was
                        // requested.
                        mPage = data.getPage();
                        mPageCount = data.getPageCount();
                        if (isRefresh) {
                            mAudienceNum = data.getNum();
                            notifyAudienceNum(mAudienceNum);
                            mAdapter.isUseEmpty(true);
                            mAdapter.replaceData(data.getAudienceList());
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(data.getAudienceList());
                        }
                    }
                });
        // Only a refresh toggles the loading overlay. Only a load-more gets failure handlers,
        // which mark the adapter's load-more footer as failed, and a failed refresh has no handler
        // here.
        if (isRefresh) {
            builder.onRequestBefore(() -> mLlLoading.setVisibility(View.VISIBLE));
            builder.onRequestAfter(cancelled -> mLlLoading.setVisibility(View.GONE));
        } else {
            builder.onFailure(((code, msg) -> mAdapter.loadMoreFail()));
            builder.onNetworkUnavailable(() -> mAdapter.loadMoreFail());
        }
        builder.post();
    }

    /**
     * The count is pushed only when the direct parent is the dialog itself.
     */
    private void notifyAudienceNum(int num) {
        if (getParentFragment() != null && getParentFragment() instanceof StreamContributeAudienceDialog){
            ((StreamContributeAudienceDialog)getParentFragment()).setAudienceNum(num);
        }
    }

    /**
     * index is the decimal string of an adapter position, as passed out through
     * onAudienceOptionsClick. The local total is decremented and pushed to the dialog.
     */
    public void removeAudience(String index) {
        mAdapter.remove(Integer.parseInt(index));
        notifyAudienceNum(--mAudienceNum);
    }

    /**
     * Sets the member's flag to "2" and redraws only that row, not the whole list.
     */
    public void shutUpAudience(String index) {
        int position = Integer.parseInt(index);
        mAdapter.getData().get(position).setShutUp("2");
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with page 2 of 3 this requests page 3. At 3 of 3, loadMoreEnd stops further
        // load-more callbacks.
        if(mPage < mPageCount){
            audienceListRequest(false);
        }else {
            mAdapter.loadMoreEnd();
        }
    }

}
