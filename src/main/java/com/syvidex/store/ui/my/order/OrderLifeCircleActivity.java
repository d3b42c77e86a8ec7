/*
 * Lists the user's orders of order_type 1, filtered by a strip of four tabs. initViews reads the
 * starting type from the intent, sizes the title bar below the status bar, builds the tabs and
 * calls getData. Tapping a tab highlights it, maps its index to a type code stored in mType and
 * reloads page 1; getData parses the response into dataBean and hands its items to the adapter.
 * dataBean, mType and page are shared by every request; postDelivery runs when the dialog with
 * DIALOG_ID_D has its right button pressed, and getReData runs after an OK result for request
 * 2370.
 */
package com.syvidex.store.ui.my.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.order.OrderLifeCircleAdapter;
import com.syvidex.store.bean.my.order.OrderBean;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class OrderLifeCircleActivity extends BaseActivity implements BaseDialog2.OnRightButtonClickListener {

    public static final String KEY_CHANGE = "main_page";
    private static final String KEY_TYPE = "mType";
    /**
     * Passed to startActivityForResult by startForResult, so a caller matches it in its own
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 2339;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    OrderLifeCircleAdapter adapter;
    /**
     * Dialog id that onRightButtonClick checks before calling postDelivery.
     */
    private final int DIALOG_ID_D = 102;
    OrderBean dataBean;
    /**
     * Moves the indicator's selection, animated over 500 ms, when a tab is clicked.
     */
    FragmentContainerHelper fragmentcontainerhelp;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.title_layout)
    FrameLayout titlelyout;
    /**
     * Their count sets the number of tabs, and each tab is a quarter of the screen wide.
     */
    String[] titleList = {"全部", "待付款", "待使用", "待评价"};
    List<TextView> titleTvList = new ArrayList<>();
    /**
     * getData resets it to 1 and getDataMore increments it before sending.
     */
    int page = 1;
    /**
     * Type code sent as "type" by every list request; a tab click overwrites the value read from
     * the intent.
     */
    String mType = "0";

    public static void startForResult(BaseActivity activity, String type) {
        Intent intent = new Intent(activity, OrderLifeCircleActivity.class);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mType = getIntent().getStringExtra(KEY_TYPE);
        tv_title.setText("生活圈订单");
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        int status = ScreenUtils.getStatusBarSize(this);
        // The title bar is 42dp plus the status bar height, and the status bar height becomes top
        // padding so its content sits below it: a 24px status bar at 3x density gives 126 + 24 =
        // 150px.
        int height = ScreenUtils.dp2px(this, 42) + status;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        titlelyout.setLayoutParams(layoutParams);
        titlelyout.setPadding(0, status, 0, 0);
        changeCateLayout();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderLifeCircleAdapter(this);
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is created here but not yet attached to recyclerView; getData's
        // after-request callback attaches it.
        getData();
    }

    /**
     * Only stores the type; the caller must call getData to reload the list for it.
     */
    void changeType(String type) {
        mType = type;
    }

    private void getData() {
        // Resetting page here makes a later getDataMore ask for page 2.
        page = 1;
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "member_order_list")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("order_type", "1")
                .dataUserKeyParam("type", mType + "")
                .dataUserKeyParam("page", page + "")
                .onSuccess(response -> {
                    dataBean = HttpManager.getGson().fromJson(response.getString("data"), OrderBean.class);
                    adapter.setData(dataBean.getItem());
                })
                .onRequestAfter((cancelled) -> {
                    // Attached after the request rather than in initViews, and only once, since
                    // later calls find the adapter already set.
                    if (recyclerView.getAdapter() == null) {
                        recyclerView.setAdapter(adapter);
                    }
                })
                .post();
    }

    private void getDataMore() {
        // Pre-increment, so the first call after getData requests page 2.
        ++page;
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "member_order_list")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("order_type", "1")
                .dataUserKeyParam("type", mType + "")
                .dataUserKeyParam("page", page + "")
                .onSuccess(response -> {
                })
                .post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2370 triggers a reload; any other result is left to
        // the base class.
        if (requestCode == 2370) {
            if (resultCode == Activity.RESULT_OK) {
                getReData();
            }
        }
    }

    void changeCateLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A pivot of 0.25 keeps the selected tab about a quarter of the way across when the strip
        // scrolls.
        commonNavigator.setScrollPivotX(0.25f);
        fragmentcontainerhelp = new FragmentContainerHelper();
        fragmentcontainerhelp.attachMagicIndicator(magicIndicator);
        fragmentcontainerhelp.setDuration(500);
        // One tab per quarter of the screen: a 1080px screen gives 270px per tab.
        int width = ScreenUtils.getScreenWidth() / 4;
        int height = ScreenUtils.dp2px(this, 31);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.item_tab2, null);
                TextView textView = view.findViewById(R.id.title_text);
                textView.setWidth(width);
                textView.setHeight(height);
                textView.setText(titleList[index]);
                // Collects each tab's TextView as the navigator builds it.
                titleTvList.add(textView);
                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab turns red and every deselected one light gray.
                        textView.setTextColor(Color.RED);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(Color.LTGRAY);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab index maps to type codes 0, 1, 2 and 4, so the fourth tab (index 3)
                        // sets mType to "4" and then reloads page 1 with type=4.
                        fragmentcontainerhelp.handlePageSelected(index, true);
                        if (index == 0) {
                            changeType("0");
                        } else if (index == 1) {
                            changeType("1");
                        } else if (index == 2) {
                            changeType("2");
                        } else if (index == 3) {
                            changeType("4");
                        }
                        getData();
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 19dp line, 2dp tall with 1dp rounded ends, in orange,
                // instead of matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 19));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(getResources().getColor(R.color.orange));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void getReData() {
        // Always asks for page 1 with the current mType, leaving the page field unchanged.
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "member_order_list")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("order_type", "1")
                .dataUserKeyParam("type", mType + "")
                .dataUserKeyParam("page", 1 + "")
                .onSuccess(response -> {
                })
                .post();
    }

    private void postDelivery(int position) {
        // Confirms receipt for the order id read from dataBean, then requests the list again
        // through getReData.
        HttpManager.builder()
                .loader(this)
                .url("/userAuth.api.php")
                .dataUserKeyParam("act", "confirm_receive_goods")
                .dataUserKeyParam("uid", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("order_id", dataBean.getId())
                .onSuccess(response -> {
                    getReData();
                })
                .post();
    }

    @Override
    public void onRightButtonClick(int i, int position) {
        // Right-button clicks from any other dialog id are ignored.
        if (i == DIALOG_ID_D) {
            postDelivery(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_lifecircle;
    }
}
