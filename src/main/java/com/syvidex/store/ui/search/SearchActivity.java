/*
 * Runs a search screen for goods and shops. A keyword comes from the keyboard's search action, a
 * grid of recommended words, or the saved history chips, and new keywords are saved to history.
 * Each search first asks the server for a matching live room. If one is found, a dialog offers it.
 * Otherwise, or when the dialog's left button is pressed, goods or shop results load into one
 * shared list that pages through page and pageCount. The tab indicator sets mType and the sort
 * labels set mSort; each change reloads from page 1 with whatever mKeyword the last search set.
 */
package com.syvidex.store.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.search.SearchAdapter;
import com.syvidex.store.adapter.search.SearchGoodsAdapter2;
import com.syvidex.store.adapter.search.SearchShopAdapter;
import com.syvidex.store.bean.search.SearchGoods;
import com.syvidex.store.bean.search.SearchLiveBean;
import com.syvidex.store.bean.search.SearchModel;
import com.syvidex.store.bean.search.SearchShop;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.BaseDialog2;
import com.syvidex.store.dialog.SearchLivingDialog;
import com.syvidex.store.dialog.TipDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.utils.ActivityTools;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.search.HistoryUtil;
import com.syvidex.store.view.CustomLoadMoreView;
import com.syvidex.store.view.TextDrawable;
import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.reflect.TypeToken;
import com.lihang.ShadowLayout;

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

import org.json.JSONObject;

/**
 * Both dialog interfaces report button presses with a dialog id. DIALOG_DELETE comes from the
 * history-clear confirmation and DIALOG_LIVE from the live-room offer, so the callbacks below
 * branch on that id.
 */
public class SearchActivity extends BaseActivity implements BaseDialog2.OnDialogRightClickListener, BaseDialog.OnDialogRightClickListener, BaseDialog.OnDialogLeftClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
    /**
     * Opens the screen with an empty Intent; no keyword or extras are passed, so the screen always
     * starts on its history and recommended-word view.
     */
    public static void start(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, SearchActivity.class);
        baseActivity.startActivity(intent);
    }
    /**
     * The two ids let the shared dialog callbacks tell the history-clear confirmation (100) apart
     * from the live-room dialog (101).
     */
    private  final int DIALOG_DELETE = 100;
    private final int DIALOG_LIVE = 101;

    @BindView(R.id.btn_back_top)
    ImageView btnBackTop;
    @BindView(R.id.et_search)
    EditText edit;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.title_layout_top)
    RelativeLayout titleLayoutTop;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.layout_history_item)
    LinearLayout layoutHistoryItem;
    @BindView(R.id.layout_history_title)
    LinearLayout layoutHistoryTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_find)
    TextView textFind;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    /**
     * A TextDrawable rather than a plain TextView, so changeSort can swap its end icon between the
     * neutral, up and down price arrows.
     */
    @BindView(R.id.tv_item3)
    TextDrawable tvItem3;

    /**
     * Set invisible once results replace the history view.
     */
    @BindView(R.id.line)
    View line;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.rlv_data)
    RecyclerView rlvData;
    @BindView(R.id.ll_goods_item_title)
    ShadowLayout llGoodsItemTitle;
    @BindView(R.id.layout_result)
    LinearLayout layoutResult;
    /**
     * Backs the two-column grid of recommended words loaded by getData.
     */
    SearchAdapter wordAdapter;
    private SearchGoodsAdapter2 goodsAdapter;
    private SearchShopAdapter shopAdapter;

    /**
     * Stores keywords by index plus a running count, so the newest entry has the highest index.
     */
    private HistoryUtil historyUtil;
    /**
     * Newest-first copy of at most 10 history entries, rebuilt by initHistoryView.
     */
    List<String> mHistoryList = new ArrayList<>();
    private String mKeyword;
    /**
     * The next page to request. It is reset to 1 for a fresh result load and increased after each
     * successful response, so after the first page arrives it is 2.
     */
    private int page = 1;
    /**
     * Total pages reported by the last results response; load-more keeps going while page <=
     * pageCount.
     */
    private int pageCount = 1;
    private int mType = 0; //0商品 1店铺
    private int mSort = 0; //0综合 1销量 2价格高低 3价格低高
    /**
     * Set from the recommended word's id and null for keyboard or history searches; it decides
     * which goods-detail launcher a goods click uses.
     */
    private String mAdId; //广告id
    /**
     * The last live-room lookup result, read again by the live dialog's button callbacks.
     */
    SearchLiveBean liveBean;
    /**
     * Tab labels, which the navigator adapter reads whenever it rebuilds titles. searchGoods
     * overwrites them with result counts, and their count (2) sets both the number of tabs and
     * each tab's width.
     */
    String[] titleList = new String[]{"商品", "店铺"};

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
//        全屏显示 背景是白色 文字是深色.
        ImmersionBar.with(this)
                .titleBar(titleLayoutTop)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();

        historyUtil = new HistoryUtil(getApplicationContext(), "TxSearchHistory");
        Drawable searchIcon = getDrawable(R.drawable.icon_layout_search);
        int searchIconSize = ScreenUtils.dp2px(this, 17);
        // setCompoundDrawables draws the drawable with the bounds it already has, so the bounds
        // must be set to 17dp square first or the icon would not appear.
        searchIcon.setBounds(0, 0,searchIconSize, searchIconSize);
        edit.setCompoundDrawables(searchIcon, null, null, null);
        // Only the IME search action is handled. Blank or whitespace-only text skips the search,
        // but the keyboard is still hidden and the action consumed; other actions return false and
        // keep their default handling.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                    search(edit.getText().toString().trim(), null, true);

                }
                ActivityTools.hideInputMethod(this);
                return true;
            }
            return false;
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        wordAdapter = new SearchAdapter();
        recyclerView.setAdapter(wordAdapter);
        // Clicking a word fills the search box, searches with the word's id as the ad id, then
        // separately posts a click_operation_ad report whose response is not used.
        wordAdapter.setOnItemClickListener((adapter, view, position) -> {
            edit.setText(wordAdapter.getData().get(position).getWord());
            search(wordAdapter.getData().get(position).getWord(), wordAdapter.getData().get(position).getId(), true);
            String id = wordAdapter.getData().get(position).getId();
            HttpManager.builder()
                    .tag(this)
                    .url("/live_index.api.php")
                    .dataDeviceKeyParam("act", "click_operation_ad")
                    .dataDeviceKeyParam("id", id)
                    .dataDeviceKeyParam("type", "1")
                    .onFailure(false)
                    .onNetworkUnavailable(false)
                    .post();
        });
        // Builds the tabs now so the navigator exists when searchGoods later refreshes their
        // titles.
        changeCateLayout();

        //下面是商品列表

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvData.setLayoutManager(linearLayoutManager);
        goodsAdapter = new SearchGoodsAdapter2();
        goodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Example: with pageCount 3, pages 1, 2 and 3 load; after the third response page is 4, so
        // the next scroll to the end calls loadMoreEnd instead of requesting.
        goodsAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                searchGoods(true);
            } else {
                goodsAdapter.loadMoreEnd();
            }
        }, rlvData);
        // Goods ids arrive as strings and are parsed to int. A search that came from a recommended
        // word passes "1" and the ad id through startFromBanner instead of the plain start.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (TextUtils.isEmpty(mAdId)) {
                MallGoodsActivity.start(this, Integer.parseInt(goodsAdapter.getData().get(position).getGoodsId()));
            } else {
                MallGoodsActivity.startFromBanner(this, Integer.parseInt(goodsAdapter.getData().get(position).getGoodsId()), "1", mAdId);
            }

        });

        shopAdapter = new SearchShopAdapter();
        shopAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Shares the same page counters and the same searchGoods call as the goods list, because
        // searchGoods picks goods or shops from mType.
        shopAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                searchGoods(true);
            } else {
                shopAdapter.loadMoreEnd();
            }
        }, rlvData);
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShopHomeActivity.start(this, shopAdapter.getData().get(position).getId());
        });
        // Each shop row shows up to three goods slots; ll_goods1, ll_goods2 and ll_goods3 map to
        // attach entries 0, 1 and 2 and open that goods item.
        shopAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.ll_goods1) {
                MallGoodsActivity.start(this, Integer.parseInt(shopAdapter.getData().get(position).getAttach().get(0).getGoodsId()));
            } else if (view.getId() == R.id.ll_goods2) {
                MallGoodsActivity.start(this, Integer.parseInt(shopAdapter.getData().get(position).getAttach().get(1).getGoodsId()));
            } else if (view.getId() == R.id.ll_goods3) {
                MallGoodsActivity.start(this, Integer.parseInt(shopAdapter.getData().get(position).getAttach().get(2).getGoodsId()));
            }

        });


        // Requests the recommended words once, when the views are first set up.
        getData();
    }

    /**
     * Switches the header into result mode: the back arrow appears, the search box moves 37dp
     * right to make room for it, and the cancel label is hidden. Calling it again leaves the same
     * state.
     */
    private void changeTitle() {

        btnBackTop.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams)edit.getLayoutParams()).leftMargin =ScreenUtils.dp2px(this, 37);
        tvCancle.setVisibility(View.GONE);
    }

    /**
     * Passing saveToHistory as false skips saving, for keywords that already come from the history
     * list. The live-room lookup runs first, and goods or shops load only after it.
     */
    void search(String keyword, String adId, boolean saveToHistory) {
        if (saveToHistory) {
            saveHistory(keyword);
        }
        // Overwritten on every search, so a keyboard or history search clears the ad id a
        // recommended word set earlier.
        mAdId = adId;
        mKeyword = keyword;
        changeTitle();
        searchLiveData();
    }

    /**
     * Skips empty keywords and appends a keyword only if it is not among the newest 10 entries; an
     * equal keyword older than those ten is appended again.
     */
    private void saveHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        boolean newKeyWord = true;
        // Example: with 15 entries, i runs from 14 down to 5 (15 - 5 = 10); at i = 4 the
        // difference is 11, so the scan stops.
        for (int i = historyUtil.getHistoryNumber() - 1; i >= 0; i--) {
            if (historyUtil.getHistoryNumber() - i > 10) {
                break;
            }
            if (historyUtil.getHistory(i).equals(keyword)) {
                newKeyWord = false;
                break;
            }
        }
        // The keyword is written at index count, then count is increased, so it becomes the newest
        // entry.
        if (newKeyWord) {
            historyUtil.setHistory(keyword, historyUtil.getHistoryNumber());
            historyUtil.setHistoryNumber(historyUtil.getHistoryNumber() + 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, including the first one after creation, so the chips reflect
        // searches made here and any history change made while the screen was away.
        initHistoryView();
    }


    @OnClick({R.id.btn_back_top, R.id.tv_cancle})
    void onBackClicked() {
        finish();
    }


    @OnClick(R.id.img_delete)
    void onDeleteClicked() {
        // Only the right button is routed back here, as DIALOG_DELETE; the left button has no
        // listener and just closes the dialog.
        new TipDialog.Builder()
                .setId(DIALOG_DELETE)
                .setTitle("确定要清空历史记录？")
                .setOnLeftClickListener("取消", null)
                .setOnRightClickListener("确定", this)
                .build()
                .showDialog(getSupportFragmentManager());

    }


    /**
     * 初始化历史记录
     */
    private void initHistoryView() {
        // Both the list and the row views are cleared first so a rebuild never duplicates chips.
        mHistoryList.clear();
        layoutHistoryItem.removeAllViews();

        //默认只显示10条 多余的不要
        for (int i = historyUtil.getHistoryNumber() - 1; i >= 0; i--) {
            if (historyUtil.getHistoryNumber() - i > 10) {
                break;
            }
            // Reading from the highest index down makes mHistoryList newest first.
            mHistoryList.add(historyUtil.getHistory(i));
        }

        if (mHistoryList.size() > 0) {
            //有历史记录则显示出来 否则不显示
            layoutHistoryItem.setVisibility(View.VISIBLE);
            layoutHistoryTitle.setVisibility(View.VISIBLE);

            // Matches each row's 14dp left and right padding, giving the width a row of chips may
            // use.
            int lineViewRemainWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(this, 28);

            // The outer and inner loops share i. The outer loop starts a row, and the inner loop
            // fills it until a chip would overflow; then i is stepped back so the outer i++ makes
            // that chip the first of the next row.
            for (int i = 0; i < mHistoryList.size(); i++) {
                LinearLayout layout = new LinearLayout(getApplicationContext());
                int padding1 = ScreenUtils.dp2px(this, 14);
                int padding2 = ScreenUtils.dp2px(this, 7);
                int padding3 = ScreenUtils.dp2px(this, 8);
                layout.setPadding(padding1, padding2, padding1, padding2);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                int rowWidth = 0;//这一行添加元素总共占的宽度
                for (; i < mHistoryList.size(); i++) {

                    TextView view = new TextView(getApplicationContext());
                    view.setPadding(0, padding3, 0, padding3);
                    view.setSingleLine(true);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(12);
                    view.setBackgroundResource(R.drawable.search_item);
                    view.setTextColor(0xff5e5e5e);
                    String s = mHistoryList.get(i);
                    // Longer entries show 12 characters plus an ellipsis. The click below uses
                    // the full saved keyword.
                    if (s.length() > 12) {//超过12个字符截断并显示省略号
                        s = s.substring(0, 12) + "…";
                    }
                    view.setText(s);
                    // Keeps the full saved keyword for the click, even when the displayed text was
                    // shortened.
                    String finalS = mHistoryList.get(i);
                    view.setOnClickListener(v -> {
                        edit.setText(finalS);
                        search(finalS, null, false);
                    });
                    int itemPadding = ScreenUtils.dp2px(getApplicationContext(), 14);//游览项左右的内边距
                    int itemGap = ScreenUtils.dp2px(getApplicationContext(), 14);//两个项之间的间距
                    // Measured on the displayed, possibly shortened text, plus 14dp of room on
                    // each side.
                    int itemWidth = itemPadding * 2 + ScreenUtils.getTextWidth(s, view.getPaint());//游览项的总共占的宽度

                    // Capping at the row width means a row's first chip never overflows on its
                    // own, so the wrap branch cannot loop forever on one over-wide chip.
                    if (itemWidth > lineViewRemainWidth) itemWidth = lineViewRemainWidth;
                    rowWidth += itemWidth;

                    // rowWidth equals itemWidth only for the first item in a row, so the 14dp gap is
                    // added only between items.
                    if (rowWidth != itemWidth) rowWidth += itemGap;

                    if (rowWidth > lineViewRemainWidth) {//超出这行可用的最大宽度 换行
                        //把之前的放到布局
                        layoutHistoryItem.addView(layout);
                        // Example: with 320px available, a 14px gap and chips 100px wide, the
                        // third chip brings the row to 100 + 114 + 114 = 328 > 320. It is not
                        // added; the row is closed and i is stepped back so that chip starts the
                        // next row.
                        i--;
                        break;
                    }
                    layout.addView(view);
                    // Layout params exist only after addView gives the view default LinearLayout
                    // params, so the width and margin are set after adding.
                    view.getLayoutParams().width = itemWidth;
                    if (rowWidth != itemWidth)
                        ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = itemGap;

                    // The last chip never triggers the overflow branch, so its row is added here.
                    if (i == mHistoryList.size() - 1) layoutHistoryItem.addView(layout);
                }
            }
        } else {
            // With no history, both the title with its delete icon and the chip area are hidden.
            layoutHistoryTitle.setVisibility(View.GONE);
            layoutHistoryItem.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the recommended words from data.word_list through Gson. If the list is null or empty,
     * nothing changes, and the find label keeps whatever visibility the layout gave it.
     */
    private void getData(){

        HttpManager.builder()
                .loader(SearchActivity.this)
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "find_word_list")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess((JSONObject data) -> {
                    String word_list  = data.getJSONObject("data").getString("word_list");
                    List<SearchModel>  list = HttpManager.getGson().fromJson(word_list,new TypeToken<List<SearchModel>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        textFind.setVisibility(View.VISIBLE);
                        wordAdapter.replaceData(list);
                        recyclerView.setAdapter(wordAdapter);
                    }
                })
                .post();
    }

    @Override
    public void onDialogRightClick(int dialogId) {
        // Clears the stored entries and the in-memory list, then rebuilds the history view, which
        // hides the section because the history is now empty.
        if (DIALOG_DELETE == dialogId) {
            mHistoryList.clear();
            historyUtil.clearHistory();
            initHistoryView();
        }

    }

    /**
     * Sends the keyword with the current type and page to search_index. The result list is filled
     * only from the no-live branch here, or from the live dialog's left button.
     */
    private void searchLiveData() {
        HttpManager.builder()
                .loader(SearchActivity.this)
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "search_index")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("search_value", mKeyword)
                .dataDeviceKeyParam("type", String.valueOf(mType))
                .dataDeviceKeyParam("page", String.valueOf(page))
                .onSuccess((JSONObject data) -> {
                    liveBean = HttpManager.getGson().fromJson(data.getString("data"), SearchLiveBean.class);
                    // A non-empty liveId means a live room matches. The dialog sends both its
                    // buttons to this activity and can be dismissed by touching outside.
                    if (liveBean != null && !TextUtils.isEmpty(liveBean.getLiveId())) {
                        new SearchLivingDialog.Builder()
                        .setId(DIALOG_LIVE)
                        .setDataBean(liveBean)
                        .setOnLeftClickListener(null, this)
                        .setOnRightClickListener(null, this)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .build()
                        .showDialog(getSupportFragmentManager());
                    }else{
                        // Swaps the history and recommended-word scroll view for the result
                        // layout, then loads page 1.
                        scrollView.setVisibility(View.GONE);
                        layoutResult.setVisibility(View.VISIBLE);
                        line.setVisibility(View.INVISIBLE);
                        searchGoods(false);
                    }
                })

                .post();
    }

    /**
     * With isLoadMore false, the request restarts from page 1 and the response replaces the
     * adapter's data; with true, it requests the current page and the response is appended.
     */
    private void searchGoods(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        // Sort 0 leaves order null; 1 sorts by sales descending, and 2 and 3 sort by price
        // descending and ascending.
        String order = null;
        if (mSort == 1) {
            order = "sales-desc";
        } else if (mSort == 2) {
            order = "goods_price-desc";
        } else if (mSort == 3) {
            order = "goods_price-asc";
        }
        HttpManager.builder()
                .loader(SearchActivity.this)
                .url("/general.api.php")
                .dataDeviceKeyParam("act", "search")
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("search_value", mKeyword)
                .dataDeviceKeyParam("type", String.valueOf(mType))
                .dataDeviceKeyParam("page", String.valueOf(page))
                .dataDeviceKeyParam("order", order)
                .onSuccess(data -> {


                    // Goods or shops are chosen by mType as it stands when the response arrives.
                    if (mType==0){
                        List<SearchGoods> dataList = HttpManager.getGson().fromJson(data.getJSONObject("data").getString("info"),new TypeToken<List<SearchGoods>>(){}.getType());
                        if (isLoadMore) {
                            goodsAdapter.loadMoreComplete();
                            goodsAdapter.addData(dataList);
                        } else {
                            // A fresh load also puts that adapter on the shared rlvData, which is
                            // how the list switches between goods and shops, and sets its
                            // background: white for goods, light grey for shops.
                            goodsAdapter.setNewData(dataList);
                            rlvData.setAdapter(goodsAdapter);
                            rlvData.setBackgroundColor(Color.WHITE);
                        }
                    }else{
                        List<SearchShop> dataList = HttpManager.getGson().fromJson(data.getJSONObject("data").getString("info"),new TypeToken<List<SearchShop>>(){}.getType());
                        if (isLoadMore) {
                            shopAdapter.loadMoreComplete();
                            shopAdapter.addData(dataList);
                        } else {
                            shopAdapter.setNewData(dataList);
                            rlvData.setAdapter(shopAdapter);
                            rlvData.setBackgroundColor(0XFFF6F6F6);
                        }
                    }

                    // Both counts come back with every response. For example, goods_count 25 turns
                    // the first tab into "商品(25)", and notifyDataSetChanged rebuilds the title
                    // views from titleList.
                    int goods_count = data.getJSONObject("data").getInt("goods_count");
                    int shop_count = data.getJSONObject("data").getInt("shop_count");

                    titleList[0] = "商品"+"(" + goods_count +")";
                    titleList[1] = "店铺"+"(" + shop_count +")";
                    magicIndicator.getNavigator().notifyDataSetChanged();
                    // Refreshed from every response, so the load-more check uses the latest total.
                    pageCount = data.getJSONObject("data").getJSONObject("page_info").getInt("page_count");

                    // Advanced only on success, so a failed load-more asks for the same page again
                    // next time.
                    page++;
                })
                .onRequestAfter(cancelled -> {
                    // Runs after every request, whether it succeeded or not. A load more that is
                    // still loading here did not succeed.
                    if (isLoadMore) {
                        if (mType == 0) {
                            if (goodsAdapter.isLoading()) goodsAdapter.loadMoreFail();
                        } else {
                            if (shopAdapter.isLoading()) shopAdapter.loadMoreFail();
                        }
                    }
                    // Runs after every request so the adapter in use has an empty view for a
                    // zero-result search.
                    checkData();
                })
                .post();
    }

    /**
     * Inflates the empty view at most once per adapter, guarded by getEmptyViewCount, with a goods
     * or shop message and the same image; mType values other than 0 and 1 add nothing.
     */
    void checkData() {
        if(mType==0){
            if (goodsAdapter.getEmptyViewCount() == 0) {
                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.empty_view, null);
                TextView textView = (TextView) view.findViewById(R.id.tv);
                textView.setText("当前搜索关键字没有找到商品\n尝试一下其他关键字吧~");
                ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                imageView.setImageResource(R.drawable.empty_search_shop);
                goodsAdapter.setEmptyView(view);
            }
        }else if(mType==1){

            if (shopAdapter.getEmptyViewCount() == 0) {
                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.empty_view, null);
                TextView textView = (TextView) view.findViewById(R.id.tv);
                textView.setText("当前搜索关键字没有找到任何店铺\n尝试一下其他关键字吧~");
                ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                imageView.setImageResource(R.drawable.empty_search_shop);
                shopAdapter.setEmptyView(view);
            }
        }
    }

    /**
     * Builds the two-tab indicator. FragmentContainerHelper animates selection over 500ms, and
     * each tab's width is the screen width split evenly, for example 1080 / 2 = 540px.
     */
    void changeCateLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper();
        fragmentContainerHelper.attachMagicIndicator(magicIndicator);
        fragmentContainerHelper.setDuration(500);
        // Computed once here, and captured by every title view the adapter creates later.
        int width = ScreenUtils.getScreenWidth()/titleList.length;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.item_tab2, null);
                TextView textView = (TextView) view.findViewById(R.id.title_text);
                textView.setWidth(width);//设置每个tab的宽
                textView.setText(titleList[index]);
                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        textView.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.text_black));
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        if(i==0){
                            llGoodsItemTitle.setVisibility(View.VISIBLE);
                        }else{
                            llGoodsItemTitle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        textView.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.text_gray));
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {
                    }
                });
                // A tab click moves the indicator, sets mType from the index and reloads page 1
                // for that type.
                commonPagerTitleView.setOnClickListener(view1 -> {
                    fragmentContainerHelper.handlePageSelected(index, true);
                    if(index ==0){//商品
                        mType = 0;
                    }else if(index == 1){
                        mType = 1;
                    }
                    searchGoods(false);
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 19dp-wide, 2dp-tall orange line with 1dp rounded ends.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 19));

                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1));
                linePagerIndicator.setColors(getResources().getColor(R.color.orange));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public void onDialogRightClick(int dialogId, String[] results) {
        // The live dialog's right button opens the live room by liveRoomId, after checking again
        // that the stored result has a liveId.
        if (dialogId == DIALOG_LIVE) {
            if(liveBean!=null && !TextUtils.isEmpty(liveBean.getLiveId())){
                LiveDetailActivity2.start(this, liveBean.getLiveRoomId());
            }
        }
    }

    @Override
    public void onDialogLeftClick(int dialogId, String[] results) {
        // The live dialog's left button skips the live room and shows the results, loading page 1
        // for the current type.
        if (dialogId == DIALOG_LIVE) {
            if(liveBean!=null && !TextUtils.isEmpty(liveBean.getLiveId())){
                scrollView.setVisibility(View.GONE);
                layoutResult.setVisibility(View.VISIBLE);
                searchGoods(false);
            }
        }
    }

    @OnClick({R.id.fl_item3, R.id.tv_item2, R.id.tv_item1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_item3:
                // The price label toggles between 2 (high to low) and 3 (low to high). From any
                // other sort the first tap picks 2, and later taps alternate 3, 2, 3.
                if (mSort == 2) {
                    changeSort(3);
                } else {
                    changeSort(2);
                }
                break;
            case R.id.tv_item1:
                changeSort(0);
                break;
            case R.id.tv_item2:
                changeSort(1);
                break;
        }
    }

    /**
     * 切换排序
     */
    void changeSort(int sort) {
        // Choosing the current sort again does nothing, so repeated taps on the same label do not
        // reload.
        if (mSort == sort) {
            return;
        }

        // 切换前标签变回普通状态
        switch (mSort) {
            case 0:
                tvItem1.setTextColor(0XFF999999);
                break;
            case 1:
                tvItem2.setTextColor(0XFF999999);
                break;
            case 2:
                tvItem3.setTextColor(0XFF999999);
                tvItem3.setDrawableEnd(R.mipmap.price_normal);
                break;
            case 3:
                tvItem3.setTextColor(0XFF999999);
                tvItem3.setDrawableEnd(R.mipmap.price_normal);
                break;
        }
        // 切到此标签高亮
        mSort = sort;
        switch (mSort) {
            case 0:
                tvItem1.setTextColor(getResources().getColor(R.color.orange));
                break;
            case 1:
                tvItem2.setTextColor(getResources().getColor(R.color.orange));
                break;
            case 2:
                tvItem3.setTextColor(getResources().getColor(R.color.orange));
                tvItem3.setDrawableEnd(R.mipmap.price_up);
                break;
            case 3:
                tvItem3.setTextColor(getResources().getColor(R.color.orange));
                tvItem3.setDrawableEnd(R.mipmap.price_down);
                break;
        }

        // Every real sort change reloads results from page 1.
        searchGoods(false);
    }

}
