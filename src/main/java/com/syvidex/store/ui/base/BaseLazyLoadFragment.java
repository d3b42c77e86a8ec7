/*
 * Calls loadData when the fragment is both visible and has had its view created, and keeps doing
 * so on each such event until the subclass calls setInited. After that, further visibility changes
 * do nothing. No onDestroyView override exists here, so mIsPrepared stays true once set.
 */
package com.syvidex.store.ui.base;

import android.os.Bundle;
import android.view.View;

public abstract class BaseLazyLoadFragment extends BaseFragment {
    private boolean mIsPrepared;
    private boolean mIsInited;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    /**
     * 加载数据
     */
    protected void loadData() {

    }

    /**
     * 设置已经加载过了
     */
    protected void setInited() {
        mIsInited = true;
    }
}
