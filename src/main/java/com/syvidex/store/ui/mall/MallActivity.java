/*
 * Shows a two-column grid of goods for one category, with a scrollable tab strip and a drop-down
 * list of sibling categories plus sort headers above it. On creation it reads the category id from
 * the launching intent, sets up the grid adapter, then requests the category list. That request's
 * success handler builds the tab strip, selects the tab the server marked as checked and loads
 * page one of goods. Tab taps, drop-down picks and sort changes all update the shared
 * first_cate_id or mSort and call getData(false), which restarts paging. Scrolling to the end
 * calls getData(true), which relies on page and pageCount from the last response.
 */
package com.syvidex.store.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.mall.home.MallSortGoodsAdapter;
import com.syvidex.store.bean.mall.GoodsCategoryBean;
import com.syvidex.store.bean.mall.MallClassifyGoods;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.popupwindow.MallSortWindow;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.TextDrawable;

import com.google.gson.reflect.TypeToken;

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

public class MallActivity extends BaseTitleActivity {

    /**
     * Intent extra key written by start() and read back in initViews(), so both sides must use
     * this same constant.
     */
    private static String CATEID = "cat_id";

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_all_srot)
    TextView tvAllSrot;
    @BindView(R.id.iv_all_sort_arrow)
    ImageView ivAllSortArrow;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextDrawable tvItem3;
    @BindView(R.id.fl_item3)
    FrameLayout flItem3;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_sort)
    RelativeLayout flSort;
    @BindView(R.id.iv_window_bg)
    ImageView ivWindowBg;

    /**
     * page is the next page to request and pageCount is the server's total; both are overwritten
     * after every goods response and together decide whether load-more fetches again.
     */
    private int page = 1;
    private int pageCount = 1;

    /**
     * Category whose goods are listed; starts as the intent extra and is replaced by the id of
     * whichever category tab or drop-down entry is picked.
     */
    private String first_cate_id;
    /**
     * Stays null until the category request succeeds, so the drop-down arrow ignores clicks before
     * then.
     */
    private GoodsCategoryBean mData;

    private MallSortGoodsAdapter goodsAdapter;
    /**
     * Index into mData.getCategory() of the selected tab; handed to the drop-down window so it can
     * mark the current entry.
     */
    private int catePosition = 0;//切换一级分类定位

    public static void start(Context context, String cate_id) {
        Intent intent = new Intent(context, MallActivity.class);
        intent.putExtra(CATEID, cate_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText(getString(R.string.mall_title));

        // Must be read before getCalssifyData(), which sends it as the id parameter.
        first_cate_id = getIntent().getStringExtra(CATEID);

        // The adapter must exist before the category request, because that request's success path
        // ends in getData(), which writes into goodsAdapter.
        initView();
        getCalssifyData();

    }

    @Override
    protected int getTitleStyle() {
        return TITLE_WHITE_STYLE;
    }

    private void initView() {
        goodsAdapter = new MallSortGoodsAdapter();
        goodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(goodsAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, rv, false);

        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText("没有发现任何商品\n要不要去其他的频道看看呢~");

        ImageView iv = emptyView.findViewById(R.id.iv);
        iv.setImageResource(R.drawable.dialog_stream_explain_goods_empty_img);
        goodsAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first goods response arrives, so the "no goods"
        // message is not shown while the initial load is still running.
        goodsAdapter.isUseEmpty(false);

        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            MallGoodsActivity.start(this, goodsAdapter.getData().get(position).getGoodsId());
        });

        goodsAdapter.setOnLoadMoreListener(() -> {
            // Example: a response with page 2 and page_count 3 sets page to 3, so load-more
            // fetches page 3; that response sets page to 4, and 4 > 3 makes the next load-more
            // call loadMoreEnd().
            if (page <= pageCount) {
                getData(true);
            } else {
                goodsAdapter.loadMoreEnd();
            }
        }, rv);
    }

    /**
     * Current sort code; getData() maps it to the order parameter, and changeSort() uses it to
     * find which header to un-highlight.
     */
    private int mSort = 0;

    //0综合，1销量，2价格,3价格反
    @OnClick({R.id.tv_item1, R.id.tv_item2, R.id.fl_item3, R.id.iv_all_sort_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_item1:
                changeSort(0);
                break;
            case R.id.tv_item2:
                changeSort(1);
                break;
            case R.id.fl_item3:
                // The price header toggles direction: from any other sort it picks 2 (ascending);
                // tapping again while on 2 picks 3, and tapping while on 3 returns to 2.
                if (mSort == 2) {
                    changeSort(3);
                } else {
                    changeSort(2);
                }
                break;
            case R.id.iv_all_sort_arrow:
                // The window is filled from mData's categories, so nothing opens before they have
                // loaded.
                if (mData == null) {
                    break;
                }
                // While the window is open the arrow points up and the label is shown; the dismiss
                // listener below reverses both and hides the backdrop.
                ivAllSortArrow.setImageResource(R.drawable.mall_sort_arrow_up);
                tvAllSrot.setVisibility(View.VISIBLE);

                MallSortWindow window = new MallSortWindow(this);
                window.setCatePosition(catePosition);
                window.setList(mData.getCategory());
                // Picking an entry moves the tab strip to the same index with animation, then
                // reloads goods from page one for the new category.
                window.setClickListener(position -> {
                    catePosition = position;
                    fragmentcontainerhelp.handlePageSelected(catePosition, true);

                    first_cate_id = mData.getCategory().get(catePosition).getId();
                    getData(false);
                });
                window.setOnDismissListener(() -> {
                    ivAllSortArrow.setImageResource(R.drawable.mall_sort_arrow_down);
                    tvAllSrot.setVisibility(View.GONE);
                    ivWindowBg.setVisibility(View.GONE);
                });
                window.setWidth(ScreenUtils.getScreenWidth());
                window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                window.showAsDropDown(ivAllSortArrow);
                // The backdrop is shown only after the window is displayed and is hidden again in
                // the dismiss listener.
                ivWindowBg.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Returns early when the same sort is tapped again, so no request is made; otherwise it greys
     * the old header, highlights the new one and reloads from page one.
     */
    void changeSort(int sort) {//0综合，1销量，2价格,3价格反
        //点击同一个标题
        if (mSort == sort) {
            return;
        }

        // Codes 2 and 3 share tvItem3, which also carries an end arrow icon that must be reset to
        // the neutral image.
        if (mSort == 0) {
            tvItem1.setTextColor(0xff999999);
        } else if (mSort == 1) {
            tvItem2.setTextColor(0xff999999);
        } else if (mSort == 2) {
            tvItem3.setTextColor(0xff999999);
            tvItem3.setDrawableEnd(R.mipmap.price_normal);
        } else if (mSort == 3) {
            tvItem3.setTextColor(0xff999999);
            tvItem3.setDrawableEnd(R.mipmap.price_normal);
        }

        mSort = sort;
        if (mSort == 0) {
            tvItem1.setTextColor(getResources().getColor(R.color.orange));
        } else if (mSort == 1) {
            tvItem2.setTextColor(getResources().getColor(R.color.orange));
        } else if (mSort == 2) {
            tvItem3.setTextColor(getResources().getColor(R.color.orange));
            // The up icon goes with code 2 and the down icon with code 3, matching the
            // goods_price-asc and goods_price-desc orders in getData().
            tvItem3.setDrawableEnd(R.mipmap.price_up);
        } else if (mSort == 3) {
            tvItem3.setTextColor(getResources().getColor(R.color.orange));
            tvItem3.setDrawableEnd(R.mipmap.price_down);
        }

        getData(false);
    }

    //指示器
    private FragmentContainerHelper fragmentcontainerhelp;

    //修改分类选项
    void changeCateLayout(List<GoodsCategoryBean.CategoryBean> cateList) {
        // A fresh FragmentContainerHelper is created and attached on every call; both tab clicks
        // and drop-down picks move the selection through it.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        fragmentcontainerhelp = new FragmentContainerHelper();
        fragmentcontainerhelp.attachMagicIndicator(magicIndicator);
        fragmentcontainerhelp.setDuration(500);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return cateList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);

                // load custom layout
                View view = LayoutInflater.from(context).inflate(R.layout.item_tab4, null);
                final TextView titleText = view.findViewById(R.id.title_text);
                titleText.setTextSize(13);
                // 12dp of horizontal padding on each side, converted to pixels for setPadding.
                titleText.setPadding(ScreenUtils.dp2px(MallActivity.this, 12), 0, ScreenUtils.dp2px(MallActivity.this, 12), 0);
                titleText.setText(cateList.get(index).getName());

                titleView.setContentView(view);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected title turns darker and bold; onDeselected restores the lighter,
                        // normal weight.
                        titleText.setTextColor(0xff404040);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(0xff616161);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                // Same steps as a drop-down pick: record the index, move the indicator, switch
                // category and reload from page one.
                titleView.setOnClickListener(v -> {
                    catePosition = index;
                    fragmentcontainerhelp.handlePageSelected(catePosition, true);

                    first_cate_id = mData.getCategory().get(catePosition).getId();
                    getData(false);
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 19dp width whatever the title
                // length; it is 2dp high with 1dp rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 19));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(getResources().getColor(R.color.orange));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // The server marks the starting category with checked == 1; that tab is selected without
        // animation and its goods are loaded. If none is checked, no goods request is made here
        // and catePosition stays 0.
        for (int i = 0; i < mData.getCategory().size(); i++) {
            if (mData.getCategory().get(i).getChecked() == 1) {
                catePosition = i;

                fragmentcontainerhelp.handlePageSelected(i);
                getData(false);
            }
        }
    }

    //商品分类导航条
    void getCalssifyData() {
        // Posts act categoryInfoList2 with the intent's category id and uid; on success it parses
        // "data" into mData, builds the tabs and replaces the placeholder title with the parent
        // category's name.
        HttpManager.builder()
                .loader(this)
                .url("/hb_counter.api.php")
                .dataDeviceKeyParam("act", "categoryInfoList2")
                .dataDeviceKeyParam("id", String.valueOf(first_cate_id))
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess((o) -> {
                    mData = HttpManager.getGson().fromJson(o.getString("data"), GoodsCategoryBean.class);
                    changeCateLayout(mData.getCategory());
                    mTvTitle.setText(mData.getParent().getName());
                }).post();
    }

    private void getData(boolean isLoadMore) {
        // A fresh load restarts at page one; load-more keeps the page value set by the previous
        // response.
        if (!isLoadMore) {
            page = 1;
        }

        // Code 0 leaves order null; 1 sorts by sales descending, 2 by price ascending and 3 by
        // price descending.
        String order = null;
        if (mSort == 1) {
            order = "sales-desc";
        } else if (mSort == 2) {
            order = "goods_price-asc";
        } else if (mSort == 3) {
            order = "goods_price-desc";
        }

        HttpManager.builder()
                .loader(this)
                .url("/hb_counter.api.php")
                .dataDeviceKeyParam("act", "categoryInfo")
                .dataDeviceKeyParam("id", first_cate_id)
                .dataDeviceKeyParam("page", String.valueOf(page))
                .dataDeviceKeyParam("order", order)
                .dataDeviceKeyParam("uid", SharedPreferencesUtils.getUid())
                .onSuccess((o) -> {
                    // Goods are read from data.goodsInfo as a JSON array of MallClassifyGoods.
                    List<MallClassifyGoods> list = HttpManager.getGson().fromJson(o.getJSONObject("data").getString("goodsInfo"), new TypeToken<List<MallClassifyGoods>>() {
                    }.getType());

                    // Load-more appends the page and clears the loading footer, while a fresh load
                    // replaces the whole list.
                    if (isLoadMore) {
                        goodsAdapter.loadMoreComplete();
                        goodsAdapter.addData(list);
                    } else {
                        goodsAdapter.setNewData(list);
                    }

                    // Storing the server's page plus one makes the next load-more request the
                    // following page.
                    page = o.getJSONObject("data").getInt("page") + 1;
                    pageCount = o.getJSONObject("data").getInt("page_count");

                    // A response has now arrived, so an empty list may show the empty view.
                    goodsAdapter.isUseEmpty(true);
                }).post();
    }
}
