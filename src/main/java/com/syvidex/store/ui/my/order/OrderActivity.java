/*
 * Shows the member's orders under five status tabs, loading them page by page from the order
 * endpoint into a RecyclerView adapter. The selected tab index is stored as a string in mType, and
 * getData sends it as the type filter. getData(false) restarts at page 1 and replaces the rows,
 * while getData(true) appends the next page. Each paged response sets page, pageCount and
 * mPageSize, which the load-more listener and getReData read. getReData reloads every row fetched
 * so far after a receipt confirmation or an OK result from the detail or comment screen. A
 * main-page tab carried under KEY_CHANGE is passed back to this screen's caller.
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
import com.syvidex.store.adapter.my.order.OrderAdapter;
import com.syvidex.store.bean.my.order.OrderBean;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.reflect.TypeToken;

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

/**
 * The activity is the right-button listener of its own confirm-receipt dialog, so the dialog hands
 * back its id and the row position given to the builder.
 */
public class OrderActivity extends BaseActivity implements BaseDialog2.OnRightButtonClickListener {
    @BindView(R.id.text_title_num)
    TextView textTitleNum;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.title_layout)
    FrameLayout titlelyout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * 回主页时要切换的tab
     */
    public final static String KEY_CHANGE = "main_page";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    OrderAdapter mAdapter;

    /**
     * Both startForResult overloads use this request code, so the caller's onActivityResult can
     * match this screen's result with it.
     */
    public static final int REQUEST_CODE_INTEREST = 2336;
    /**
     * Tags the confirm-receipt dialog so that onRightButtonClick acts only on that dialog.
     */
    private final int DIALOG_ID_D = 102;

    FragmentContainerHelper fragmentcontainerhelp;


    /**
     * The int stored under this extra selects the starting tab and is also the type filter.
     */
    private static final String KEY_TYPE = "mType";


    /**
     * The array position is the tab index, and the same number as a string is the type sent to the
     * server; for example, "待发货" at index 2 sends type "2".
     */
    String[] titleList =  new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};
    /**
     * getTitleView appends a TextView here for each title view it builds, and nothing removes
     * them.
     */
    List<TextView> titleTvList = new ArrayList<>();
    /**
     * Holds the next page to request: 1 after a reset, and the server's page plus one after each
     * paged response.
     */
    private int page = 1;
    /**
     * Holds page_total from the last paged response, and stays 1 until the first response arrives.
     */
    private int pageCount = 1;
    /**
     * Holds page_size from the last paged response, and stays 0 until then, so getReData sends a
     * page_size of 0 if it runs first.
     */
    private int mPageSize;

    String mType = "0";

    public static void startForResult(BaseActivity mContext, int type) {
        Intent starter = new Intent(mContext, OrderActivity.class);
        starter.putExtra(KEY_TYPE, type);
        mContext.startActivityForResult(starter, REQUEST_CODE_INTEREST);
    }


    /**
     * Starts the screen from the fragment rather than the activity, so that REQUEST_CODE_INTEREST
     * comes back to the fragment's onActivityResult.
     */
    public static void startForResult(BaseActivity mContext, BaseFragment baseFragment, int type) {
        Intent starter = new Intent(mContext, OrderActivity.class);
        starter.putExtra(KEY_TYPE, type);
        baseFragment.startActivityForResult(starter, REQUEST_CODE_INTEREST);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        int statusHeight = ScreenUtils.getStatusBarSize(this);
        // The title bar is 42dp plus the status bar, and its top padding keeps its content below
        // the status bar; for example, with a 72px status bar and 42dp equal to 126px, the bar is
        // 198px high.
        int headHeight = ScreenUtils.dp2px(this, 42) + statusHeight;
        LinearLayout.LayoutParams paramsT = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headHeight);
        titlelyout.setLayoutParams(paramsT);
        titlelyout.setPadding(0, statusHeight, 0, 0);


        // This must run before the intent's tab is applied below, because it creates
        // fragmentcontainerhelp.
        changeCateLayout();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new OrderAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        initEmpty();
        // The empty placeholder stays hidden until getData's first response turns it on, so it
        // does not show while the first page is loading.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.text_shop) {
                // Order type 5 and order type 6 open the two zone screens, and any other type
                // opens the order's shop.
                if(mAdapter.getData().get(position).getOrderType()== 5){
                    WomanZoneActivity.start(OrderActivity.this);
                }else if(mAdapter.getData().get(position).getOrderType()== 6){
                    WomanZoneActivity.startPublic(OrderActivity.this);
                }else {
                    ShopHomeActivity.start(OrderActivity.this, mAdapter.getData().get(position).getShopId());
                }
            } else if (view.getId() == R.id.btn_red) {
                OrderBean orderBean = mAdapter.getData().get(position);
                // Only an order with status 3 gets the receipt dialog. The position passed to
                // setPosition returns in onRightButtonClick, which uses it to find the order.
                if (orderBean.getStatus() == 3) {// 确认收货
                    TipDialog.Builder builder = new TipDialog.Builder();
                    builder.setId(DIALOG_ID_D)
                            .setPosition(position)
                            .setTitle(getString(R.string.order_dialog_title))
                            .setOnLeftClickListener("取消", null)
                            .setOnRightButtonClickListener("确定", OrderActivity.this)
                            .build().showDialog(getSupportFragmentManager());


                } else if (orderBean.getStatus() == 4) {// 评价
                    OrderCommentActivity.startForResult(OrderActivity.this, orderBean.getId());
                }
            } else if (view.getId() == R.id.btn_gray) {
                // The gray button opens the detail screen with true, and a tap on the row opens it
                // with false.
                OrderSelfDetailActivity.startForResult(OrderActivity.this, mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getVersion(),true);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderSelfDetailActivity.startForResult(OrderActivity.this, mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getVersion(),false);
        });


        mAdapter.setOnLoadMoreListener(() -> {
            // More is requested only while the next page number is not above page_total. Otherwise
            // the footer is switched to its end state.
            if (page <= pageCount) {
                getData(true);
            } else {
                // For example, after the response for page 3 of a page_total of 3, page is 4, so
                // this branch ends loading.
                mAdapter.loadMoreEnd();
            }
        }, recyclerView);

        iv_title_left.setOnClickListener(view -> {
            finish();
        });

        // The intent extra doubles as both the tab index and the type code.
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        changeType(String.valueOf(type));
        // Only a non-zero type moves the indicator, and the move is made without the smooth
        // animation.
        if(type>0){
            fragmentcontainerhelp.handlePageSelected(type,false);
        }
        // The first load resets to page 1 and replaces the adapter's data.
        getData(false);
    }

    /**
     * Builds the placeholder for an empty list, whose button returns main-page tab 2 to the caller
     * and closes this screen. It needs mAdapter to exist already.
     */
    void initEmpty() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_cashout_record, null);

        ImageView img = emptyView.findViewById(R.id.empty_img);

        TextView textTip1 = emptyView.findViewById(R.id.empty_tip1);
        TextView textTip2 = emptyView.findViewById(R.id.empty_tip2);
        TextView textBtn = emptyView.findViewById(R.id.empty_btn);


        textBtn.setText(getString(R.string.order_empty_btn));
        LinearLayout.LayoutParams paramsImg = (LinearLayout.LayoutParams) img.getLayoutParams();
        paramsImg.topMargin = ScreenUtils.dp2px(this, 24);
        img.setImageResource(R.drawable.order_default_img);
        textTip1.setText(getString(R.string.order_empty_shop_tip1));
        textTip2.setText(getString(R.string.order_empty_shop_tip2));


        textBtn.setOnClickListener(view -> {// 回首页

            Intent intent = new Intent();
            intent.putExtra(KEY_CHANGE, 2);
            // KEY_CHANGE carries the main-page tab to switch to.
            setResult(Activity.RESULT_OK, intent);
            finish();

        });
        mAdapter.setEmptyView(emptyView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2339 forwards the child's chosen tab up to this screen's caller and closes.
        // OrderSelfDetailActivity.REQUEST_CODE and OrderCommentActivity.REQUEST_CODE only refresh
        // the loaded rows.
        if (requestCode == 2339) {
            // Nothing is forwarded unless the child returned RESULT_OK with an intent.
            if (resultCode == Activity.RESULT_OK && data != null) {
                int currentTab = data.getIntExtra(KEY_CHANGE, 0);
                Intent intent = new Intent();
                intent.putExtra(KEY_CHANGE, currentTab);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == OrderSelfDetailActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                getReData();
            }
        } else if (requestCode == OrderCommentActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                getReData();
            }
        }
    }

    void changeViewNum() {


    }

    /**
     * Only stores the type, so callers must call getData afterwards to fetch rows for it.
     */
    void changeType(String type) {
        mType = type;

    }

    /**
     * With isAdd set to false, page resets to 1 and the response replaces the rows. With isAdd set
     * to true, the current page is requested, the load-more footer is completed, and the rows are
     * appended.
     */
    private void getData(boolean isAdd) {
        if (!isAdd) {
            page = 1;
        }

        HttpManager.builder()
                .loader(this)
                .url("/goods.api.php")
                .dataDeviceKeyParam("act", "my_order")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("type", String.valueOf(mType))
                .dataDeviceKeyParam("page", String.valueOf(page))
                .onSuccess(object -> {

                    List<OrderBean> dataObject = HttpManager.getGson().fromJson(object.getJSONObject("data").getString("list"), new TypeToken<List<OrderBean>>() {
                    }.getType());
                    // Copies each order's orderType onto every one of its items.
                    for (OrderBean bean : dataObject) {
                        for (OrderBean.ItemBean itemBean : bean.getItem()) {
                            itemBean.setOrderType(bean.getOrderType());
                        }
                    }

                    if (isAdd) {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(dataObject);
                    } else {
                        mAdapter.setNewData(dataObject);
                    }
                    // For example, a response for page 2 leaves page at 3, which is the page the
                    // next load-more will request.
                    page = object.getJSONObject("data").getInt("page") + 1;
                    pageCount = object.getJSONObject("data").getInt("page_total");
                    // getReData keeps this page size to work out how many rows to reload.
                    mPageSize = object.getJSONObject("data").getInt("page_size");
                    changeViewNum();
                    // From the first response on, an empty list shows the placeholder.
                    mAdapter.isUseEmpty(true);

                }).post();


    }

    /**
     * Sends a receipt confirmation for the order at row pos, and on success reloads all rows
     * loaded so far. The order id is read from the adapter when the request is built.
     */
    private void postDelivery(int pos) {
        HttpManager.builder()
                .loader(this)
                .url("/tx_order.api.php")
                .dataUserKeyParam("act", "confirm_receive_goods")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("order_id", mAdapter.getData().get(pos).getId())
                .onSuccess(object -> {

                    getReData();

                }).post();


    }

    /**
     * Reloads every row fetched so far in a single request: page 1 with a size of page_size times
     * the pages loaded. For example, a page size of 10 with page 3 (two pages loaded) asks for 20
     * rows. The paging counters are
     * left unchanged.
     */
    private void getReData() {

        HttpManager.builder()
                .loader(this)
                .url("/goods.api.php")
                .dataDeviceKeyParam("act", "my_order")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("type", String.valueOf(mType))
                .dataDeviceKeyParam("page", "1")
                .dataDeviceKeyParam("page_size", String.valueOf(mPageSize * (page - 1)))
                .onSuccess(object -> {

                    List<OrderBean> dataObject = HttpManager.getGson().fromJson(object.getJSONObject("data").getString("list"), new TypeToken<List<OrderBean>>() {
                    }.getType());
                    for (OrderBean bean : dataObject) {
                        for (OrderBean.ItemBean itemBean : bean.getItem()) {
                            itemBean.setOrderType(bean.getOrderType());
                        }
                    }
                    // Swaps the rows without touching page, so the next load-more continues after
                    // the last page that was loaded.
                    mAdapter.replaceData(dataObject);

                    changeViewNum();

                }).post();


    }


    /**
     * Builds the five-tab indicator. Each title takes a fifth of the screen width and is 31dp
     * high; for example, a 1080px screen gives 216px per tab. A selected title turns orange and a
     * deselected one turns light gray.
     */
    void changeCateLayout() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);

        fragmentcontainerhelp = new FragmentContainerHelper();
        fragmentcontainerhelp.attachMagicIndicator(magicIndicator);
        // The indicator's move to a newly selected tab lasts 500 ms.
        fragmentcontainerhelp.setDuration(500);

        int itemWidth = ScreenUtils.getScreenWidth() / 5;
        int itemheight = ScreenUtils.dp2px(OrderActivity.this, 31);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.item_tab2, null);

                TextView textTitle1 = view.findViewById(R.id.title_text);
                textTitle1.setWidth(itemWidth);
                textTitle1.setHeight(itemheight);

                textTitle1.setText(titleList[index]);
                titleTvList.add(textTitle1);
                commonPagerTitleView.setContentView(view);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {

                        textTitle1.setTextColor(getResources().getColor(R.color.orange));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {

                        textTitle1.setTextColor(Color.LTGRAY);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {


                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {


                    }
                });
                // A tap moves the indicator with animation, sets the type equal to the tab index,
                // and reloads from page 1.
                commonPagerTitleView.setOnClickListener(v -> {
                    fragmentcontainerhelp.handlePageSelected(index, true);
                    if (index == 0) {
                        changeType("0");
                    } else if (index == 1) {
                        changeType("1");
                    } else if (index == 2) {
                        changeType("2");
                    } else if (index == 3) {
                        changeType("3");
                    } else if (index == 4) {
                        changeType("4");
                    }
                    getData(false);
                });


                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the line a fixed width of 19dp, whatever the title's width.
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

    @Override
    public void onRightButtonClick(int id, int pos) {
        // Confirms receipt only for the dialog created with DIALOG_ID_D.
        if (id == DIALOG_ID_D) {
            postDelivery(pos);
        }
    }

}
