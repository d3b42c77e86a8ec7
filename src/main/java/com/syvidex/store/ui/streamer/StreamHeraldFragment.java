/*
 * Two tabs switch between child fragments for ongoing and overdue heralds inside fl_container.
 * mIsIng holds the selected tab. Each click that changes it calls setSelect, which restyles both
 * tabs and then calls changeFragment. Child fragments are created on first selection and found
 * again by tag afterwards, so switching tabs only shows and hides them.
 */
package com.syvidex.store.ui.streamer;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.utils.Utils;

public class StreamHeraldFragment extends BaseFragment {

    public static final String TAG = StreamHeraldFragment.class.getName();

    @BindView(R.id.tv_herald_ing) TextView mTvIng;
    @BindView(R.id.tv_herald_overdue) TextView mTvOverdue;
    /**
     * True selects the ongoing tab; the overdue tab's state is always the opposite.
     */
    private boolean mIsIng = true;

    public static StreamHeraldFragment newInstance() {
        return new StreamHeraldFragment();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Runs once at view setup so the ongoing tab is styled and its child fragment added before
        // any click.
        setSelect();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stream_herald;
    }

    @OnClick(R.id.tv_herald_ing)
    void onIngClick() {
        // Clicking the tab that is already selected does nothing, so no extra transaction is
        // committed.
        if (!mIsIng) {
            mIsIng = true;
            setSelect();
        }
    }

    @OnClick(R.id.tv_herald_overdue)
    void onOverdueClick() {
        if (mIsIng) {
            mIsIng = false;
            setSelect();
        }
    }

    private void setSelect() {
        mTvIng.setTypeface(mIsIng ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mTvIng.setSelected(mIsIng);
        mTvOverdue.setTypeface(!mIsIng ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mTvOverdue.setSelected(!mIsIng);
        changeFragment();
    }

    private void changeFragment() {
        FragmentManager manager = getChildFragmentManager();
        // Lookup by tag reuses children that already exist, so a hidden child keeps its state when
        // its tab is chosen again.
        BaseFragment ingFragment = (BaseFragment) manager.findFragmentByTag(StreamHeraldIngFragment.TAG);
        BaseFragment overdueFragment = (BaseFragment) manager.findFragmentByTag(StreamHeraldOverdueFragment.TAG);
        FragmentTransaction transaction = manager.beginTransaction();
        // The selected child is added if missing or shown if present, and the other child, if it
        // exists, is hidden.
        if (mIsIng) {
            if (ingFragment == null) {
                transaction.add(R.id.fl_container, StreamHeraldIngFragment.newInstance(), StreamHeraldIngFragment.TAG);
            } else {
                transaction.show(ingFragment);
            }

            if (overdueFragment != null) {
                transaction.hide(overdueFragment);
            }
        } else {
            if (overdueFragment == null) {
                transaction.add(R.id.fl_container, StreamHeraldOverdueFragment.newInstance(), StreamHeraldOverdueFragment.TAG);
            } else {
                transaction.show(overdueFragment);
            }

            if (ingFragment != null) {
                transaction.hide(ingFragment);
                }
        }
        // The commit does not throw if the fragment's state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fills the tab labels from format strings with the two counts given by the caller; it needs
     * the views bound.
     */
    void setTitleNum(String ingNum,String overdueNum){
        mTvIng.setText(Utils.getString(R.string.stream_before_herald_ing,ingNum));
        mTvOverdue.setText(Utils.getString(R.string.stream_before_herald_overdue,overdueNum));
    }
}
