/*
 * Runs the setup screen shown before a live stream starts, where the user sets a cover, title,
 * theme, linked goods and location. When the view is built it fetches setup data from the server,
 * fills in details from the last broadcast and then starts the location check. Theme, goods and
 * map pickers report back through onActivityResult and update shared fields: the theme id, shop
 * id, goods list, coordinates and mLocationState. onNextClick checks those fields in a fixed
 * order. It then either posts a high-tier live request and hands the returned live id and push URL
 * to the host activity, or requests live permissions and opens StreamActivity. A cover image
 * arrives through handlePhoto, which uploads it and keeps the returned URL as the cover.
 */
package com.syvidex.store.ui.streamer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.location.LocationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.LastOpenInfo;
import com.syvidex.store.bean.streamer.StreamOpen;
import com.syvidex.store.bean.streamer.Theme;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.BottomSelectDialog;
import com.syvidex.store.dialog.CenterSelectDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.syvidex.store.utils.ButtonUtils;
import com.syvidex.store.utils.LiveUtils;
import com.syvidex.store.utils.LocationUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the listener for the theme-change confirm dialog, the location dialogs'
 * done and later buttons, and the cover bottom sheet.
 */
public class StreamOpenFragment extends BaseFragment implements BaseDialog.OnDialogRightClickListener,
        CenterSelectDialog.OnDoneClickListener, CenterSelectDialog.OnLaterClickListener,
        BottomSelectDialog.OnDialogItemClickListener {
    public static final String TAG = StreamOpenFragment.class.getName();

    /**
     * Argument key read in initData; a true value sends onNextClick down the high-tier request
     * path instead of opening StreamActivity.
     */
    private static final String KEY_HIGH = "key_high";

    /**
     * Request codes route onActivityResult to the right handler, so each must stay distinct.
     */
    private static final int REQUEST_CODE_THEME = 1638;
    private static final int REQUEST_CODE_GOODS = 1639;
    private static final int REQUEST_CODE_LOCATION = 1640;
    private static final int REQUEST_CODE_PREVIEW = 1641;

    /**
     * Dialog ids passed to CenterSelectDialog and handed back in onDoneClick and onLaterClick to
     * pick the action.
     */
    private static final int ID_REQUEST_PERMISSION = 1;
    private static final int ID_TO_SETTING = 2;
    private static final int ID_TO_LOCATION_SETTING = 3;

    /**
     * Values of mLocationState; -1, the start value that hideLocation also sets, means location
     * display is off.
     */
    private static final int LOCATION_ING = 1;
    private static final int LOCATION_SUCCESS = 2;
    private static final int LOCATION_FAILURE = 3;

    public static StreamOpenFragment newInstance(boolean isHigh) {
        StreamOpenFragment fragment = new StreamOpenFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_HIGH, isHigh);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_theme)
    TextView mTvTheme;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    @BindView(R.id.switch_show_location)
    SwitchButton mSwShowLocation;
    @BindView(R.id.switch_find_location)
    SwitchButton mSwFindLocation;
    @BindView(R.id.ll_find_location)
    LinearLayout mLlFindLocation;
    @BindView(R.id.view_line_find_location)
    View mViewLineFindLocation;
    @BindView(R.id.ll_location)
    LinearLayout mLlLocation;
    @BindView(R.id.view_line_location)
    View mViewLineLocation;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    private boolean mHigh;
    /**
     * An empty cover path means no cover is set, and onNextClick rejects it.
     */
    private String mCoverPath = "";
    /**
     * An empty id means no theme is chosen yet, so onThemeClick opens the selector without the
     * confirm dialog.
     */
    private String mSelectThemeId = "";

    /**
     * Shop id of the linked goods; cleared whenever a new theme is picked so it stays consistent
     * with the emptied goods list.
     */
    private String mSelectShopId;

    /**
     * True when the chosen theme requires at least one linked goods item before the stream can
     * start.
     */
    private boolean mThemeRelevance = false;
    /**
     * True when the chosen theme allows the find-location switch; both the row and the submitted
     * flag depend on it.
     */
    private boolean mCanFindLocation = false;
    private boolean mIsAllGoods;

    private String mLiveSpecsUrl = "";

    private String mFirstHighLive = "";

    /**
     * Both lists stay null until request() succeeds; the click handlers test for null and fetch
     * again instead of opening a picker.
     */
    private ArrayList<Theme> mThemeList;
    private ArrayList<Goods2> mGoodsList;
    private String mRelevanceExplain = "";

    /**
     * Filled by the automatic location, by the map picker, or, when location is hidden, by the
     * saved coordinates in onNextClick.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    private String mPoiName;
    private String mAddress;

    /**
     * Holds LOCATION_ING, LOCATION_SUCCESS, LOCATION_FAILURE or -1; onNextClick lets a shown
     * location pass only on LOCATION_SUCCESS.
     */
    private int mLocationState = -1;
    private int mSelectedTextColor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stream_open;
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);

        // Set by newInstance; getBoolean yields false if the key is absent.
        mHigh = arguments.getBoolean(KEY_HIGH);
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);

        mSelectedTextColor = Utils.getColor(R.color.stream_before_open_common_title_color);

        String agreementStr = getString(R.string.stream_before_open_agreement);
        SpannableString agreement = new SpannableString(agreementStr);
        // The highlight color covers the text from the first 《 bracket to the end of the string.
        int index = agreementStr.indexOf("《");
        agreement.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.stream_before_open_common_title_color)),
                index, agreementStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(agreement);

        // Setup data is fetched once the views exist, because its callback writes straight into
        // the bound views.
        request();
    }

    /**
     * Posts act=live_broadcast for the current user. In the callback, mThemeList must be set
     * before setLastInfo, which looks up the last theme in it. checkLocation runs last, after
     * setLastInfo may have set mCanFindLocation, so showLocation shows or hides the find-location
     * row for the restored theme.
     */
    private void request() {
        HttpManager.builder().loader(this).url("/live.api.php")
                .dataUserKeyParam("act", "live_broadcast").dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<StreamOpen>() {
                    @Override
                    public void onSuccess(StreamOpen data, String msg) {
                        mIsAllGoods = data.getMember().isAllGoods();
                        mThemeList = data.getThemeList();
                        setRelativeGoods(data.getGoodsList());

                        mLiveSpecsUrl = data.getLiveSpecsUrl();
                        mFirstHighLive = data.getFirstHighLive();
                        mRelevanceExplain = data.getRelevanceExplain();

                        setLastInfo(data.getLive(), data.getGoodsList());
                        checkLocation(true);
                    }
                }).post();
    }

    private void checkLocation(boolean init) {
        // Without location permission a dialog with ID_REQUEST_PERMISSION is shown, and its done
        // button asks for the permission.
        if (hasPermission(LocationUtils.LOCATION_PERMISSION)) {
            showLocation(init);
        } else {
            showLocationDialog(ID_REQUEST_PERMISSION);
        }
    }

    /**
     * On first load the switch is checked without animation; later toggles animate. The state
     * stays LOCATION_ING until the location callback sets it to success or failure.
     */
    private void showLocation(boolean init) {
        if (init) {
            mSwShowLocation.setCheckedImmediately(true);
        } else {
            mSwShowLocation.setChecked(true);
        }

        mViewLineFindLocation.setVisibility(mCanFindLocation ? View.VISIBLE : View.GONE);
        mLlFindLocation.setVisibility(mCanFindLocation ? View.VISIBLE : View.GONE);
        mViewLineLocation.setVisibility(View.VISIBLE);
        mLlLocation.setVisibility(View.VISIBLE);

        mLocationState = LOCATION_ING;
        mTvAddress.setText("正在定位...");
        LocationUtils.location(aMapLocation -> {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mLocationState = LOCATION_SUCCESS;
                mLatitude = String.valueOf(aMapLocation.getLatitude());
                mLongitude = String.valueOf(aMapLocation.getLongitude());
                mPoiName = aMapLocation.getPoiName();
                // The parts are joined with no separators; mAddress is sent as the detailed
                // address while only the POI name is shown.
                mAddress = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum();
                mTvAddress.setText(mPoiName);
            } else {
                mLocationState = LOCATION_FAILURE;
                mTvAddress.setText("定位失败");
            }
        });
    }

    private void showLocationDialog(int id) {
        new CenterSelectDialog.Builder().setId(id).setType(0)
                .setOnDoneClickListener(this).setOnLaterClickListener(this)
                .build().showDialog(this);
    }

    /**
     * The list must be non-null. An empty list shows the hint in the description color. Otherwise
     * the formatted count text is shown and the count digits after "择" are made bold. Example:
     * with 12 goods and "择" at index 5, characters 6 to 7 ("12") are bolded. This relies on the
     * number sitting right after that character.
     */
    private void setRelativeGoods(ArrayList<Goods2> goodsList) {
        mGoodsList = goodsList;
        int size = goodsList.size();
        if (size == 0) {
            mTvGoods.setText(R.string.stream_before_open_set_goods_desc);
            mTvGoods.setTextColor(Utils.getColor(R.color.stream_before_open_common_desc_color));
        } else {
            String text = Utils.getString(R.string.stream_before_open_set_goods_size_desc, size);

            SpannableString spannableString = new SpannableString(text);
            int index = text.indexOf("择");
            if (index != -1) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), index + 1, index + 1 + String.valueOf(size).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            mTvGoods.setText(spannableString);
            mTvGoods.setTextColor(mSelectedTextColor);
        }
    }

    private void setLastInfo(LastOpenInfo lastInfo, ArrayList<Goods2> goodsList) {
        // Nothing is restored when there is no last broadcast or it has no id.
        if (lastInfo == null || TextUtils.isEmpty(lastInfo.getId())) {
            return;
        }

        setCover(lastInfo.getCover());
        String name = lastInfo.getName();
        // Titles are cut to 24 characters, so a 30-character name keeps its first 24; the cursor
        // is then placed at the end.
        if (name.length() > 24) {
            name = name.substring(0, 24);
        }
        mEtTitle.setText(name);
        mEtTitle.setSelection(name.length());

        // The last shop id is kept only if goods are linked, so an empty goods list never carries
        // a stale shop.
        mSelectShopId = goodsList.isEmpty() ? "" : lastInfo.getShopId();

        // The last theme is restored only if its id is still in the server's theme list; with no
        // match the theme stays unset. This path does not clear the goods, unlike picking a theme
        // in onActivityResult.
        for (Theme theme : mThemeList) {
            if (theme.getId().equals(lastInfo.getTheme())) {
                setStreamTheme(theme);
                break;
            }
        }
    }

    @OnClick(R.id.iv_cover)
    void onCoverClick() {
        new BottomSelectDialog.Builder().setItems("拍照", "从相册选择", "取消")
                .setOnDialogItemClickListener(this).build().showDialog(this);
    }

    /**
     * Position 0 opens the camera and 1 the album, both through the host StreamBeforeActivity;
     * position 2 needs no action because the sheet closes.
     */
    @Override
    public void onDialogItemClick(int id, int position) {
        if (position == 0) {
            if (mBaseActivity instanceof StreamBeforeActivity) {
                ((StreamBeforeActivity) mBaseActivity).selectCamera();
            }
        } else if (position == 1) {
            if (mBaseActivity instanceof StreamBeforeActivity) {
                ((StreamBeforeActivity) mBaseActivity).selectPhoto();
            }
        }
    }

    @OnClick(R.id.iv_delete)
    void onDeleteClick() {
        mIvCover.setImageDrawable(null);
        // INVISIBLE rather than GONE keeps the cover slot's layout space.
        mIvCover.setVisibility(View.INVISIBLE);
        mIvDelete.setVisibility(View.INVISIBLE);
        mCoverPath = "";
    }

    @OnClick(R.id.tv_theme)
    void onThemeClick() {
        if (mThemeList == null) {
            request();
        } else {
            // Once a theme is set, a change must be confirmed, because a new theme empties the
            // linked goods in onActivityResult.
            if (TextUtils.isEmpty(mSelectThemeId)) {
                StreamThemeSelectActivity.start(mBaseActivity, this, REQUEST_CODE_THEME, mThemeList, mSelectThemeId);
            } else {
                showChangeThemeDialog();
            }
        }
    }

    private void showChangeThemeDialog() {
        // Only the confirm button reaches this fragment, through onDialogRightClick; cancel has no
        // listener here.
        new NormalSelectDialog.Builder().setTitle("确认更换主题吗")
                .setMessage("主题更换后，需要根据新选择的主题重新添加宝贝")
                .setOnLeftClickListener("取消", null)
                .setOnRightClickListener("确认", this)
                .build()
                .showDialog(getChildFragmentManager());
    }

    @OnClick(R.id.tv_goods)
    void onGoodsClick() {
        if (mGoodsList == null) {
            request();
        } else {
            // Goods and find-location exclude each other: goods cannot be edited while
            // find-location is on, and onFindLocationClick will not turn it on while goods are
            // linked.
            if (mSwShowLocation.isChecked() && mCanFindLocation && mSwFindLocation.isChecked()) {
                ToastUtils.showShortToast("地图查找功能仅未关联商品时可开启");
            } else {
                StreamAddGoodsActivity.startForResult(mBaseActivity, this, mGoodsList, mSelectShopId, mIsAllGoods, mRelevanceExplain, REQUEST_CODE_GOODS);
            }
        }
    }

    @OnClick(R.id.switch_show_location)
    void onShowLocationClick() {
        // The switch state is set by hideLocation or showLocation rather than left to the tap, so
        // it only reads checked once location has been allowed.
        if (mSwShowLocation.isChecked()) {
            hideLocation();
        } else {
            checkLocation(false);
        }
    }

    @OnClick(R.id.switch_find_location)
    void onFindLocationClick() {
        if (mSwFindLocation.isChecked()) {
            mSwFindLocation.setChecked(false);
        } else {
            if (!mGoodsList.isEmpty()) {
                ToastUtils.showShortToast("地图查找功能仅未关联商品时可开启");
            } else {
                mSwFindLocation.setChecked(true);
            }
        }
    }

    @OnClick(R.id.tv_address)
    void onAddressClick() {
        LocationManager lm = (LocationManager) mBaseActivity.getSystemService(Context.LOCATION_SERVICE);
        // The map picker opens only when system location is on; otherwise a dialog offers the
        // system location settings.
        if (LocationManagerCompat.isLocationEnabled(lm)) {
            StreamMapActivity.start(mBaseActivity, this, REQUEST_CODE_LOCATION);
        } else {
            showLocationDialog(ID_TO_LOCATION_SETTING);
        }

    }

    @OnClick(R.id.btn_next)
    void onNextClick() {
        // Taps within 1000 ms of the last one are ignored, so a double tap cannot start two
        // streams or post two requests.
        if (ButtonUtils.isFastDoubleClick(-1, 1000L)) {
            return;
        }

        String title = mEtTitle.getText().toString();
        // Checks run in this order: cover, title, theme, then goods only when the theme requires
        // them; the first missing item's toast is shown.
        if (TextUtils.isEmpty(mCoverPath)) {
            ToastUtils.showShortToast("您还没有设置直播封\u2faf");
        } else if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortToast("您还没有设置直播标题");
        } else if (TextUtils.isEmpty(mSelectThemeId)) {
            ToastUtils.showShortToast("您还没有设置直播频道");
        } else if (mThemeRelevance && mGoodsList.isEmpty()) {
            ToastUtils.showShortToast("您还没有设置直播宝贝");
        } else {
            if (mSwShowLocation.isChecked()) {
                // A shown location must have resolved, either automatically or through the map
                // picker; while locating or after a failure the user is stopped with a toast.
                if (mLocationState != LOCATION_SUCCESS) {
                    if (mLocationState == LOCATION_ING) {
                        ToastUtils.showShortToast("正在定位中");
                    } else {
                        ToastUtils.showShortToast("定位失败，请选择位置");
                    }
                    return;
                }
            }

            String goodsIds = Utils.generateStr(mGoodsList, Goods2::getId);
            String isShowLocation;
            String isFindLocation;
            if (mSwShowLocation.isChecked()) {
                isShowLocation = "1";
                isFindLocation = mCanFindLocation && mSwFindLocation.isChecked() ? "1" : "0";
            } else {
                // With location hidden, saved coordinates replace the current ones and both flags
                // are "0"; mPoiName and mAddress keep whatever they last held.
                mLatitude = SharedPreferencesUtils.getLatitude();
                mLongitude = SharedPreferencesUtils.getLongitude();
                isShowLocation = "0";
                isFindLocation = "0";
            }

            if (mHigh) {
                addHighLiveRequest(title, goodsIds, isShowLocation, isFindLocation);
            } else {
                // The normal path needs the live permissions before it starts StreamActivity, then
                // finishes the host so back does not return to setup.
                requestRuntimePermission(LiveUtils.LIVE_PERMISSIONS, () -> {
                    StreamActivity.start(mBaseActivity, mCoverPath, title, mSelectThemeId, mSelectShopId, goodsIds, isShowLocation, isFindLocation, mLatitude, mLongitude, mPoiName, mAddress);
                    mBaseActivity.finish();
                });
            }
        }
    }

    /**
     * Posts act=add_senior_live with every setup field. The response's nested "data" object
     * supplies live_id and push_url, which go to the host along with the cover and rules URL. The
     * host is cast to OnAddHighListener. If the fragment has been detached by the time the reply
     * comes, the result is dropped.
     */
    private void addHighLiveRequest(String title, String goodsIds, String isShowLocation, String isFindLocation) {
        HttpManager.builder().loader(this).url("/live.api.php")
                .dataUserKeyParam("act", "add_senior_live").dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("live_cover", mCoverPath).dataUserKeyParam("live_name", title)
                .dataUserKeyParam("live_column", mSelectThemeId).dataUserKeyParam("shop_id", mSelectShopId)
                .dataUserKeyParam("goods_ids", goodsIds).dataUserKeyParam("lng", mLongitude)
                .dataUserKeyParam("lat", mLatitude).dataUserKeyParam("is_show_location", isShowLocation)
                .dataUserKeyParam("is_find_location", isFindLocation).dataUserKeyParam("address", mPoiName)
                .dataUserKeyParam("detailed_address", mAddress)
                .onSuccess(data -> {
                    data = data.getJSONObject("data");
                    String liveId = data.getString("live_id");
                    String url = data.getString("push_url");

                    Activity activity = getActivity();
                    if (activity != null) {
                        ((OnAddHighListener) activity).onAddHigh(liveId, url, mCoverPath, mLiveSpecsUrl);
                    }
                }).post();
    }

    @OnClick(R.id.tv_agreement)
    void onAgreementClick() {
        // A missing rules URL means setup data never loaded, so it is fetched again instead of
        // opening the page.
        if (TextUtils.isEmpty(mLiveSpecsUrl)) {
            request();
        } else {
            NormalWebActivity.start(mBaseActivity, "云帆小铺商城直播规范", mLiveSpecsUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_THEME) {
            Theme theme = (Theme) data.getSerializableExtra("key_theme");
            setStreamTheme(theme);
            // A new theme empties the shop and goods because the linked goods belong to the old
            // theme.
            mSelectShopId = "";
            setRelativeGoods(new ArrayList<>());
        } else if (requestCode == REQUEST_CODE_GOODS) {
            mSelectShopId = data.getStringExtra("key_select_shop_id");
            ArrayList<Goods2> goodsList = (ArrayList<Goods2>) data.getSerializableExtra("key_goods_list");

            setRelativeGoods(goodsList);
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            // A map pick counts as a successful location, which overrides a failed or pending
            // automatic one.
            mLocationState = LOCATION_SUCCESS;
            mLongitude = data.getStringExtra("key_longitude");
            mLatitude = data.getStringExtra("key_latitude");
            mPoiName = data.getStringExtra("key_poi_name");
            mAddress = data.getStringExtra("key_address");
            mTvAddress.setText(mPoiName);
        } else if (requestCode == REQUEST_CODE_PREVIEW) {
            // The preview returns the same values onNextClick would build and submits the
            // high-tier request with them.
            String title = data.getStringExtra("key_title");
            String goodsIds = data.getStringExtra("key_goods_ids");
            String isShowLocation = data.getStringExtra("key_show_location");
            String isFindLocation = data.getStringExtra("key_find_location");

            addHighLiveRequest(title, goodsIds, isShowLocation, isFindLocation);
        }
    }

    private void setStreamTheme(Theme theme) {
        mSelectThemeId = theme.getId();
        mThemeRelevance = theme.mustRelevance();
        mCanFindLocation = theme.findLocation();

        // The find-location row shows only while the location switch is on and the new theme
        // allows it.
        mViewLineFindLocation.setVisibility(mSwShowLocation.isChecked() && mCanFindLocation ? View.VISIBLE : View.GONE);
        mLlFindLocation.setVisibility(mSwShowLocation.isChecked() && mCanFindLocation ? View.VISIBLE : View.GONE);

        mTvTheme.setText(theme.getName());
        mTvTheme.setTextColor(mSelectedTextColor);
    }

    /**
     * The image is uploaded with act=upload_image_common. The cover is set only from the returned
     * URL, so mCoverPath holds the server URL, not the local path.
     */
    void handlePhoto(String path) {
        HttpManager.builder().loader(this).url("/data.api.php")
                .param("act", "upload_image_common").file("common_image", new File(path))
                .onSuccess(data -> setCover(data.getString("url")))
                .post();
    }

    private void setCover(String url) {
        mCoverPath = url;
        // The same placeholder is shown while loading and on error.
        Glide.with(this).load(url)
                .placeholder(R.drawable.default_img51).error(R.drawable.default_img51)
                .into(mIvCover);
        mIvCover.setVisibility(View.VISIBLE);
        mIvDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Only the theme-change confirm dialog uses this listener, so confirming always opens the
     * theme selector.
     */
    @Override
    public void onDialogRightClick(int dialogId, @Nullable String[] params) {
        StreamThemeSelectActivity.start(mBaseActivity, this, REQUEST_CODE_THEME, mThemeList, mSelectThemeId);
    }

    @Override
    public void onDoneClick(int id) {
        // ID_REQUEST_PERMISSION asks for location permission: granting shows location with
        // animation and denying hides it. ID_TO_SETTING opens the app details page, and
        // ID_TO_LOCATION_SETTING opens the system location settings.
        if (id == ID_REQUEST_PERMISSION) {
            requestRuntimePermission(LocationUtils.LOCATION_PERMISSION, () -> {
                        showLocation(false);
                    }, list -> {
                        hideLocation();
                    }
            );
        } else if (id == ID_TO_SETTING) {
            toAppDetailPage();
        } else if (id == ID_TO_LOCATION_SETTING) {
            LocationUtils.toLocationSetting(mBaseActivity);
        }
    }

    /**
     * Replaces the base permission prompt with the location dialog under ID_TO_SETTING, whatever
     * permissions are listed.
     */
    @Override
    protected void showRequestDialog(List<String> permissionList) {
        showLocationDialog(ID_TO_SETTING);
    }

    @Override
    public void onLaterClick(int id) {
        // Declining either permission dialog turns location display off; declining the
        // location-settings dialog leaves the current state as is.
        if (id == ID_REQUEST_PERMISSION) {
            hideLocation();
        } else if (id == ID_TO_SETTING) {
            hideLocation();
        }
    }

    private void hideLocation() {
        // Resetting to -1 together with unchecking the switch means onNextClick skips the location
        // check and uses saved coordinates.
        mLocationState = -1;
        mSwShowLocation.setChecked(false);
        mViewLineFindLocation.setVisibility(View.GONE);
        mLlFindLocation.setVisibility(View.GONE);
        mViewLineLocation.setVisibility(View.GONE);
        mLlLocation.setVisibility(View.GONE);
    }

    /**
     * The host activity must implement this to receive the new live id, push URL, cover URL and
     * rules URL after a high-tier request succeeds.
     */
    public interface OnAddHighListener {
        void onAddHigh(String liveId, String url, String cover, String specUrl);
    }
}
