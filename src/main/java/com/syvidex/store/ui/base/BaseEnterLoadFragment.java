/*
 * Calls loadData every time the fragment becomes visible while its view exists: either when the
 * view is created while the fragment is already visible, or when setUserVisibleHint(true) arrives
 * after view creation. mIsPrepared is true only between onViewCreated and onDestroyView.
 */
package com.syvidex.store.ui.base;

import android.os.Bundle;
import android.view.View;

public abstract class BaseEnterLoadFragment extends BaseFragment {

    private boolean mIsPrepared;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        mIsPrepared = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void loadData();

    private void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared) {
            loadData();
        }
    }
}
