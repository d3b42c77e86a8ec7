package com.syvidex.store.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvidex.store.R;
import com.syvidex.store.network.HttpManager;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends PermissionCheckFragment {

    /**
     * The host activity, set in onAttach when the host is a BaseActivity.
     */
    protected BaseActivity mBaseActivity;

    /**
     * The root view, set in onViewCreated; Kotlin subclasses read it as a non-null view.
     */
    protected View view;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mBaseActivity = (BaseActivity) context;
        }
    }

    public BaseActivity getBaseActivity() {
        return mBaseActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Setup runs in the same order as BaseActivity: initData, ButterKnife binding, then initViews.
     * It runs here rather than in onCreateView so that getView() already returns the root view
     * (Kotlin synthetic view lookups go through it).
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        initData(getArguments(), savedInstanceState);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view, savedInstanceState);
        // Registered per view and unregistered in onDestroyView, so a recreated view registers
        // again without registering twice.
        if (userEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 获取布局Id
     */
    protected abstract int getLayoutId();

    /**
     * 获取传递过来的参数，在ButterKnife的bind之前调用
     *
     * @param arguments getArguments()的数据
     */
    protected void initData(Bundle arguments, Bundle savedInstanceState) {

    }

    /**
     * 初始化Fragment中的View，ButterKnife的bind执行完成后调用
     */
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    /**
     * 是否使用eventBus
     */
    protected boolean userEventBus() {
        return false;
    }

    @Override
    public void initImmersionBar() {

    }

    protected void setStatusBarDarkFont() {
        setStatusBarFont(true);
    }

    protected void setStatusBarFont(boolean darkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(darkFont, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void onDestroyView() {
        if (userEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * The views stay bound until the fragment itself goes (a subclass's onDestroyView may still use them after
     * calling super); a recreated view is bound again in onViewCreated.
     */
    @Override
    public void onDestroy() {
        // Requests tagged with this fragment are cancelled with it.
        HttpManager.cancel(this);
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
