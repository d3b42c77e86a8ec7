/*
 * Hosts a full-screen, vertically paged list of live rooms. The launchers put a list of
 * HotLiveSimple, a starting index and a from-hot flag into the intent. initData reads them back,
 * and initViews hands the list to LiveDetailPagerAdapter on a ViewPager2 and jumps to the starting
 * index. mFragments maps page positions to LiveDetailFragment instances through setCurrentFragment
 * and removeFragment. Back presses, restarts and share removal go to the fragment on the current
 * page. Each page change after the first posts a LiveStartEvent, and in from-hot mode a bounce
 * over-scroll toasts when the user drags past the last page.
 */
package com.syvidex.store.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.LiveDetailPagerAdapter;
import com.syvidex.store.bean.hb.HotLiveSimple;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.event.LiveStartEvent;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollState;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;

public class LiveDetailActivity2 extends BaseActivity implements LiveShareFragment.RemoveShareFragment {

    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    private ArrayList<HotLiveSimple> mLiveList;
    /**
     * Index of the entry page. isCurrentPosition sets it to -1 after its first match.
     */
    private int mPosition;
    /**
     * Lets the first onPageSelected pass without posting a LiveStartEvent; only later selections
     * post one.
     */
    private boolean mFirstPageSelected = true;
    private boolean mFromHot;
    /**
     * Set only by setOverScroll in from-hot mode, so it stays null otherwise.
     */
    private IOverScrollDecor mOverScrollDecor;

    /**
     * Extra keys shared by the launchers, initData and onNewIntent.
     */
    private static final String KEY_LIVE_LIST = "key_live_list";
    private static final String KEY_POSITION = "key_position";
    private static final String KEY_FROM_HOT = "key_from_hot";

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveDetailActivity2.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String roomId) {
        start(context, roomId, "");
    }

    /**
     * Wraps one room in a one-item list at index 0, so the pager has a single page and from-hot
     * stays false.
     */
    public static void start(Context context, String roomId, String cover) {
        HotLiveSimple liveSimple = new HotLiveSimple(roomId, cover);
        ArrayList<HotLiveSimple> liveList = new ArrayList<>();
        liveList.add(liveSimple);
        startMulti(context, liveList, 0);
    }

    /**
     * Passing false for from-hot means no bounce decorator is attached and the adapter gets false.
     */
    public static void startMulti(Context context, ArrayList<HotLiveSimple> liveList, int position) {
        Intent intent = new Intent(context, LiveDetailActivity2.class);
        intent.putExtra(KEY_LIVE_LIST, liveList);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_FROM_HOT, false);
        context.startActivity(intent);
    }

    //从热播页进入 直播详情
    public static void startFromHot(Context context, ArrayList<HotLiveSimple> liveList, int position) {
        Intent intent = new Intent(context, LiveDetailActivity2.class);
        intent.putExtra(KEY_LIVE_LIST, liveList);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_FROM_HOT, true);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity. KEY_FROM_HOT
     * is left out, so getBoolean reads false.
     */
    public static void startNew(Context context, String roomId) {
        Intent intent = new Intent(context, LiveDetailActivity2.class);
        HotLiveSimple liveSimple = new HotLiveSimple(roomId, "");
        ArrayList<HotLiveSimple> liveList = new ArrayList<>();
        liveList.add(liveSimple);
        intent.putExtra(KEY_LIVE_LIST, liveList);
        intent.putExtra(KEY_POSITION, 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        //全屏
        LiveDetailActivity2.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //屏幕一直亮着
        LiveDetailActivity2.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void setFullScreen() {
        super.setFullScreen();
        //适配刘海屏手机 延伸到刘海区域 只有 api 28以上才有效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // setAttributes is called with the changed attributes so the window applies the new
            // cutout mode.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        mLiveList = (ArrayList<HotLiveSimple>) bundle.getSerializable(KEY_LIVE_LIST);
        // getInt gives 0 when the extra is absent, so single-room launches open page 0.
        mPosition = bundle.getInt(KEY_POSITION);
        mFromHot = bundle.getBoolean(KEY_FROM_HOT);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The shared SVGA parser gets the application context, not the activity, and is set up
        // before the adapter creates any page.
        SVGAParser.Companion.shareParser().init(this.getApplicationContext());
        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // The cast relies on ViewPager2's first child being its internal RecyclerView.
        RecyclerView pagerRv = (RecyclerView) mViewPager.getChildAt(0);
        pagerRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With a view cache of size 0, no off-screen page views are kept in the RecyclerView's
        // view cache.
        pagerRv.setItemViewCacheSize(0);
        LiveDetailPagerAdapter adapter = new LiveDetailPagerAdapter(this, mLiveList, mFromHot);
        mViewPager.setAdapter(adapter);
        setOverScroll();
        // The callback is registered before setCurrentItem, so a selection caused by the jump
        // reaches it and is used up by mFirstPageSelected instead of posting an event.
        registerListener();
        mViewPager.setCurrentItem(mPosition, false);
    }

    private void setOverScroll() {
        if (mFromHot) {
            RecyclerView pagerRv = (RecyclerView) mViewPager.getChildAt(0);
            // The bounce decorator wraps the pager's internal RecyclerView, whose own over-scroll
            // glow was turned off in initViews.
            mOverScrollDecor = OverScrollDecoratorHelper.setUpOverScroll(pagerRv, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
            mOverScrollDecor.setOverScrollStateListener((decor, oldState, newState) -> {
                //从拖动状态到释放状态
                if (oldState == IOverScrollState.STATE_DRAG_END_SIDE && newState == IOverScrollState.STATE_BOUNCE_BACK) {
                    ToastUtils.showShortToast("已经到底了哦~");
                }
            });
        }
    }

    private void clearOverScroll() {
        // Detaches only when a decorator was attached in from-hot mode.
        if (mFromHot && mOverScrollDecor != null) {
            mOverScrollDecor.detach();
        }
    }

    private void registerListener() {
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                //第一次时 直接进入了 并不需要触发 滑体
                if (mFirstPageSelected) {
                    mFirstPageSelected = false;
                } else {
                    // Posts the new page index, e.g. swiping from page 2 to page 3 posts
                    // LiveStartEvent(3).
                    EventBus.getDefault().post(new LiveStartEvent(position));
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent, and so a recreate, see the new extras.
        setIntent(intent);
        //更新直播间
        if (intent.hasExtra(KEY_LIVE_LIST)) {
            ArrayList<HotLiveSimple> list = (ArrayList<HotLiveSimple>) intent.getSerializableExtra(KEY_LIVE_LIST);
            // Compares the room on the current page with the room at the new intent's position,
            // which defaults to 0.
            HotLiveSimple first = mLiveList.get(mViewPager.getCurrentItem());
            HotLiveSimple oth = list.get(intent.getIntExtra(KEY_POSITION, 0));
            if (!TextUtils.equals(first.getRoomId(), oth.getRoomId())) {
                // Recreates only when the rooms differ. The same room keeps the running pages
                // untouched.
                recreate();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.clear();
    }

    /**
     * Page position to fragment. A lookup returns null for a position with no registered fragment.
     */
    private SparseArray<LiveDetailFragment> mFragments = new SparseArray<>();

    @Override
    public void onBackPressed() {
        // Only when the current page has no fragment does the activity fall back to default back
        // handling.
        LiveDetailFragment fragment = getFragment();
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LiveDetailFragment fragment = getFragment();
        if (fragment != null) {
            fragment.onRestart();
        }
    }

    @Override
    public boolean removeShareFragment() {
        LiveDetailFragment fragment = getFragment();
        if (fragment != null) {
            return fragment.removeShareFragment();
        }
        return false;
    }

    private LiveDetailFragment getFragment() {
        return mFragments.get(mViewPager.getCurrentItem());
    }

    void setCurrentFragment(int position, LiveDetailFragment fragment) {
        // If the key is not above the largest key already stored, SparseArray.append behaves like
        // put, so registering a position twice replaces the earlier fragment.
        mFragments.append(position, fragment);
    }

    void removeFragment(int position) {
        // Deleting a position that is not stored does nothing.
        mFragments.delete(position);
    }

    /**
     * Disabling swipes also detaches the bounce decorator, and enabling attaches a new one, both
     * in from-hot mode only.
     */
    void setViewPagerEnable(boolean enable) {
        mViewPager.setUserInputEnabled(enable);
        if (enable) {
            setOverScroll();
        } else {
            clearOverScroll();
        }
    }

    /*
     * 判断是否是进入时的位置 只会返回一次 true
     * */
    boolean isCurrentPosition(int position) {
        // Example: with mPosition 3, isCurrentPosition(3) returns true and sets -1. Later calls
        // return false for any page index, since indices start at 0.
        if (mPosition == position) {
            mPosition = -1;
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail;
    }
}
