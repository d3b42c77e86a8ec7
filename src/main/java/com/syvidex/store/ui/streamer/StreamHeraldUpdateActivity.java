/*
 * Creates a new live-stream preview or edits an existing one, chosen by whether a preview id
 * arrived in the launching intent. `initViews` starts a server request whose success fills the
 * theme list, related goods, any saved preview and the location row. The user then sets a cover
 * (captured or picked, uploaded, stored as a URL), a title, a theme, goods, a start time and an
 * optional location through dialogs and sub-activities, all writing into shared fields.
 * `onPublishClick` checks those fields in a fixed order and `request` posts them as an add or edit
 * call. On a successful save or delete the screen returns RESULT_OK and closes.
 */
package com.syvidex.store.ui.streamer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.Fragment;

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
import com.syvidex.store.dialog.StreamHeraldTimeSelectDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseCameraActivity;
import com.syvidex.store.utils.LocationUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.RoundTextView;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @ class describe 直播预告编辑activity
 */
public class StreamHeraldUpdateActivity extends BaseCameraActivity implements StreamHeraldTimeSelectDialog.OnTimeSelectListener,
        BaseDialog.OnDialogRightClickListener, CenterSelectDialog.OnDoneClickListener, CenterSelectDialog.OnLaterClickListener,
        BottomSelectDialog.OnDialogItemClickListener {
    /**
     * Intent extra holding the preview id; a missing or empty value puts the screen in create
     * mode.
     */
    private static final String KEY_HERALD_ID = "key_herald_id";
    /**
     * Request codes that `onActivityResult` uses to tell theme, goods and map-location results
     * apart.
     */
    private static final int REQUEST_CODE_THEME = 1638;
    private static final int REQUEST_CODE_GOODS = 1639;
    private static final int REQUEST_CODE_LOCATION = 1640;

    /**
     * Dialog ids passed to `NormalSelectDialog` so that `onDialogRightClick` knows which
     * confirmation was accepted.
     */
    private static final int ID_CHANGE_THEME = 1911;
    private static final int ID_DELETE = 2184;

    /**
     * INVALID_SELECT is also the "not chosen yet" marker for `mDay`, `mHour` and `mMinute`. For
     * `mLocationState` it means location is hidden; the other three values mean lookup running,
     * coordinates ready, and lookup failed.
     */
    private static final int INVALID_SELECT = -1;
    private static final int LOCATION_ING = 1;
    private static final int LOCATION_SUCCESS = 2;
    private static final int LOCATION_FAILURE = 3;

    /**
     * Ids given to `CenterSelectDialog`; `onDoneClick` and `onLaterClick` branch on them to
     * request permission, open app settings or open system location settings.
     */
    private static final int ID_REQUEST_PERMISSION = 1;
    private static final int ID_TO_SETTING = 2;
    private static final int ID_TO_LOCATION_SETTING = 3;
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
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.ll_location)
    LinearLayout mLlLocation;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.switch_show_location)
    SwitchButton mSwShowLocation;
    @BindView(R.id.view_line_find_location)
    View mViewLineFindLocation;
    @BindView(R.id.ll_find_location)
    LinearLayout mLlFindLocation;
    @BindView(R.id.switch_find_location)
    SwitchButton mSwFindLocation;

    @BindView(R.id.tv_publish)
    RoundTextView mTvPublish;

    @BindView(R.id.view_line_location)
    View mViewLineLocation;

    /**
     * Holds the uploaded cover's server URL, not a local file; empty blocks publishing.
     */
    private String mCoverPath = "";
    /**
     * Only `mSelectThemeId` starts empty; `mHeraldId` stays null until `initData` reads the extra.
     */
    private String mHeraldId, mSelectThemeId = "";
    /**
     * Null until the first request succeeds; the theme and goods click handlers re-run that
     * request while it is null.
     */
    private ArrayList<Theme> mThemeList;
    /**
     * `mThemeRelevance` comes from the selected theme and makes goods mandatory at publish;
     * `mIsAllGoods` comes from the member data and is forwarded to the goods screen.
     */
    private boolean mThemeRelevance = false, mIsAllGoods;
    /**
     * Set from the selected theme; controls whether the find-location row can appear.
     */
    private boolean mCanFindLocation = false;
    private String mRelevanceExplain = "";

    private ArrayList<Goods2> mGoodsList;
    private String mSelectShopId;
    private int mSelectedTextColor;
    /**
     * Remain -1 until `onTimeSelect` runs, which makes the publish check fail.
     */
    private int mDay = INVALID_SELECT, mHour = INVALID_SELECT, mMinute = INVALID_SELECT;
    /**
     * Start time as a string of epoch seconds, sent as notice_start_time.
     */
    private String mTime;
    private String mPoiName, mAddress, mLatitude = "", mLongitude = "";
    /**
     * "1"/"0" flags copied from a saved preview. `checkLocation` consumes `mShowLocation` once and
     * then empties it.
     */
    private String mShowLocation, mFindLocation;
    private int mLocationState = INVALID_SELECT;

    /**
     * Create-mode entry: passes an empty id.
     */
    public static void start(Context context, Fragment fragment, int requestCode) {
        start(context, fragment, requestCode, "");
    }

    /**
     * 去编辑页
     *
     * @param heraldId    直播预告id
     */
    public static void start(Context context, Fragment fragment, int requestCode, String heraldId) {
        // Started from the fragment so that fragment receives the RESULT_OK this screen sets after
        // a save or delete.
        Intent intent = new Intent(context, StreamHeraldUpdateActivity.class);
        intent.putExtra(KEY_HERALD_ID, heraldId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);
        // A missing extra gives null; `TextUtils.isEmpty` treats null and "" alike as create mode.
        mHeraldId = extras.getString(KEY_HERALD_ID);
    }

    /**
     * Edit mode shows the right title button, and `onRightClick` turns that button into a delete
     * confirmation.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (TextUtils.isEmpty(mHeraldId)) {
            mTvTitle.setText(R.string.stream_herald_add_title);
            mTvTitleRight.setVisibility(View.INVISIBLE);
            mTvPublish.setTvText(R.string.stream_herald_publish);
        } else {
            mTvTitle.setText(R.string.stream_herald_change_title);
            mTvTitleRight.setVisibility(View.VISIBLE);
            mTvTitleRight.setText(R.string.stream_herald_right_title);
            mTvTitleRight.setTypeface(Typeface.DEFAULT_BOLD);
            mTvTitleRight.setTextColor(Utils.getColor(R.color.stream_before_herald_title_right_color));
            mTvPublish.setTvText(R.string.stream_herald_change);
        }
        // Must be set before `firstDataRequest`, because `setRelativeGoods` and `setStreamTheme`
        // in its callback apply this color.
        mSelectedTextColor = Utils.getColor(R.color.stream_before_open_common_title_color);
        firstDataRequest();
    }


    /** 一期数据请求，用于设置请求等操作 */
    private void firstDataRequest() {
        HttpManagerBuilder builder = HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid());
        // The act value picks fresh setup data for a new preview or the detail of the existing
        // one, identified by live_id.
        if (TextUtils.isEmpty(mHeraldId)) {
            builder.dataUserKeyParam("act", "live_broadcast");
        } else {
            builder.dataUserKeyParam("act", "notice_live_detail");
            builder.dataUserKeyParam("live_id", mHeraldId);
        }
        builder.onSuccess(new SuccessBeanCallback<StreamOpen>() {
            @Override
            public void onSuccess(StreamOpen bean, String msg) {
                // Order matters here. `mThemeList` must be assigned before `setInfo` searches it,
                // and `setInfo` fills `mShowLocation` before `checkLocation` reads it.
                mIsAllGoods = bean.getMember().isAllGoods();
                mThemeList = bean.getThemeList();

                setRelativeGoods(bean.getGoodsList());

                mRelevanceExplain = bean.getRelevanceExplain();
                setInfo(bean.getLive());
                // true makes the switch jump without animation on first display.
                checkLocation(true);
            }
        }).post();
    }

    /**
     * Replaces the goods list and updates the summary. An empty list shows placeholder text in the
     * description color. Otherwise it formats the count into a string and bolds the count's digits
     * right after the character 择. For example, 12 goods bold the two characters following it; if
     * the character is absent, no bold is applied.
     */
    private void setRelativeGoods(ArrayList<Goods2> list) {
        mGoodsList = list;
        int goodsSize = list.size();
        if (goodsSize == 0) {
            mTvGoods.setText(R.string.stream_before_open_set_goods_desc);
            mTvGoods.setTextColor(Utils.getColor(R.color.stream_before_open_common_desc_color));
        } else {
            String goods_size_desc = Utils.getString(R.string.stream_before_open_set_goods_size_desc, goodsSize);
            SpannableString spannableString = new SpannableString(goods_size_desc);
            int index = goods_size_desc.indexOf("择");
            if (index != -1) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), index + 1,
                        index + 1 + String.valueOf(goodsSize).length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            mTvGoods.setText(spannableString);
            mTvGoods.setTextColor(mSelectedTextColor);
        }
    }

    /**
     * Returns early when there is no saved preview or it has no id, which is the normal
     * create-mode case.
     */
    private void setInfo(LastOpenInfo info) {
        if (info == null || TextUtils.isEmpty(info.getId())) {
            return;
        }
        // 封面
        String cover = info.getCover();
        setCover(cover);
        // 标题
        String title = info.getName();
        // Trims the saved title to its first 24 characters and puts the cursor at the end.
        if (title.length() > 24) {
            title = title.substring(0, 24);
        }
        mEtTitle.setText(title);
        mEtTitle.setSelection(title.length());
        // 店铺ID
        mSelectShopId = info.getShopId();
        // 直播位置
        mLatitude = info.getLat();
        mLongitude = info.getLng();
        mPoiName = info.getPoiName();
        mAddress = info.getAddress();
        mShowLocation = info.getShowLocation();
        mFindLocation = info.getFindLocation();
        // Applies the first theme whose id equals the saved one; with no match the theme stays
        // unset and publishing is blocked.
        for (Theme theme : mThemeList) {
            if (theme.getId().equals(info.getTheme())) {
                setStreamTheme(theme);
                return;
            }
        }
    }

    /**
     * With no saved flag (create mode or flag already consumed), location is shown if permission
     * is held, otherwise a permission dialog appears. With a saved flag, "1" shows the saved
     * location and "0" leaves the row hidden.
     */
    private void checkLocation(boolean isImmediately) {
        if (TextUtils.isEmpty(mShowLocation)) {
            if (hasPermission(LocationUtils.LOCATION_PERMISSION)) {
                showLocation(isImmediately);
            } else {
                showLocationDialog(ID_REQUEST_PERMISSION);
            }
        } else {
            if ("1".equals(mShowLocation)) {
                showLocation(isImmediately);
            }
            // Cleared after `showLocation` has read it, so later toggles do a fresh lookup instead
            // of reusing the saved POI.
            mShowLocation = "";
        }
    }

    /** 显示位置信息 */
    private void showLocation(boolean isImmediately) {
        // The immediate variant is used on initial load; user toggles pass false and animate the
        // switch.
        if (isImmediately) {
            mSwShowLocation.setCheckedImmediately(true);
        } else {
            mSwShowLocation.setChecked(true);
        }
        // The find-location row appears only if the current theme allows it; its switch is
        // restored from the saved flag.
        mViewLineFindLocation.setVisibility(mCanFindLocation ? View.VISIBLE : View.GONE);
        mLlFindLocation.setVisibility(mCanFindLocation ? View.VISIBLE : View.GONE);
        mSwFindLocation.setCheckedImmediately("1".equals(mFindLocation));

        mViewLineLocation.setVisibility(View.VISIBLE);
        mLlLocation.setVisibility(View.VISIBLE);

        // "1" here only when called with saved data still pending, so the stored POI is reused and
        // no lookup runs.
        if ("1".equals(mShowLocation)) {
            // 位置参数有结果,正常显示
            mLocationState = LOCATION_SUCCESS;
            mTvAddress.setText(mPoiName);
        } else {
            // 获取位置
            mLocationState = LOCATION_ING;
            mTvAddress.setText("正在定位...");
            // On success, coordinates are stored as strings and the address concatenates province,
            // city, district, street and street number, while the row shows the POI name. On
            // failure, publishing later asks the user to pick a place on the map.
            LocationUtils.location(amapLocation -> {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    mLocationState = LOCATION_SUCCESS;
                    mLatitude = String.valueOf(amapLocation.getLatitude());
                    mLongitude = String.valueOf(amapLocation.getLongitude());
                    mPoiName = amapLocation.getPoiName();
                    mAddress = amapLocation.getProvince() + amapLocation.getCity()
                            + amapLocation.getDistrict() + amapLocation.getStreet()
                            + amapLocation.getStreetNum();
                    mTvAddress.setText(mPoiName);
                } else {
                    mLocationState = LOCATION_FAILURE;
                    mTvAddress.setText("定位失败");
                }
            });
        }
    }

    /**
     * 显示对话框
     *
     * @param id dialog id
     */
    private void showLocationDialog(int id) {
        // One dialog for all three location prompts; the id tells the listeners which action the
        // buttons mean.
        new CenterSelectDialog.Builder().setId(id).setType(0)
                .setOnDoneClickListener(this)
                .setOnLaterClickListener(this).build()
                .showDialog(this);
    }

    @Override
    protected void onRightClick() {
        // Cancel has no listener; confirm reaches `onDialogRightClick` with ID_DELETE.
        new NormalSelectDialog.Builder().setId(ID_DELETE)
                .setTitle("删除直播预告")
                .setMessage("直播预告删除后不可恢复\n您确定要删除吗？")
                .setOnLeftClickListener("取消", null)
                .setOnRightClickListener("确认删除", this).build()
                .showDialog(getSupportFragmentManager());
    }

    @OnClick(R.id.rl_cover)
    void onCoverClick() {
        // Position 0 opens the camera, 1 the gallery; position 2 (cancel) matches neither branch
        // in `onDialogItemClick`.
        new BottomSelectDialog.Builder()
                .setItems("拍照", "从相册选择", "取消")
                .setOnDialogItemClickListener(this)
                .build().showDialog(this);
    }

    @Override
    public void onDialogItemClick(int id, int position) {
        if (position == 0) {
            startCameraWithPermission();
        } else if (position == 1) {
            startGalleryWithPermission();
        }
    }

    @OnClick(R.id.iv_delete)
    void onDeleteClick() {
        mIvCover.setImageDrawable(null);
        mIvCover.setVisibility(View.INVISIBLE);
        mIvDelete.setVisibility(View.INVISIBLE);
        // Clearing the URL blocks publishing until a new cover is uploaded.
        mCoverPath = "";
    }

    @OnClick(R.id.ll_set_theme)
    void onSetThemeClick() {
        if (mThemeList == null) {
            // 初次请求未请求到主题列表，重新请求
            firstDataRequest();
        } else {
            // A first pick opens the selector directly. Changing an existing theme asks first,
            // because the new selection clears the shop and goods in `onActivityResult`.
            if (TextUtils.isEmpty(mSelectThemeId)) {
                StreamThemeSelectActivity.start(this, REQUEST_CODE_THEME,
                        mThemeList, mSelectThemeId);
            } else {
                showChangeThemeDialog();
            }
        }
    }

    private void showChangeThemeDialog() {
        new NormalSelectDialog.Builder()
                .setId(ID_CHANGE_THEME)
                .setTitle("确认更换主题吗")
                .setMessage("主题更换后，需要根据新选择的主题重新添加宝贝")
                .setOnLeftClickListener("取消", null)
                .setOnRightClickListener("确认", this).build()
                .showDialog(getSupportFragmentManager());
    }

    @OnClick(R.id.ll_set_goods)
    void onSetGoodsClick() {
        // Goods are still unknown, so it re-fetches instead of opening the goods screen.
        if (mGoodsList == null) {
            firstDataRequest();
        } else {
            StreamAddGoodsActivity.startForResult(this, mGoodsList,
                    mSelectShopId, mIsAllGoods, mRelevanceExplain,
                    REQUEST_CODE_GOODS);
        }
    }

    @OnClick(R.id.ll_set_time)
    void onSetTimeClick() {
        // The chosen day, hour and minute come back through `onTimeSelect`.
        new StreamHeraldTimeSelectDialog.Builder()
                .setOnTimeSelectListener(this).build()
                .showDialog(getSupportFragmentManager());
    }

    @OnClick(R.id.rl_show_location)
    void onShowLocationClick() {
        // Turning the switch off clears all location data; turning it on runs the permission-aware
        // `checkLocation` with animation.
        if (mSwShowLocation.isChecked()) {
            hideLocation();
        } else {
            checkLocation(false);
        }
    }

    @OnClick(R.id.rl_find_location)
    void onFindLocationClick() {
        if (mSwFindLocation.isChecked()) {
            mSwFindLocation.setChecked(false);
        } else {
            // Find-location can only be switched on while no goods are related; switching it off
            // is always allowed.
            if (mGoodsList.isEmpty()) {
                mSwFindLocation.setChecked(true);
            } else {
                ToastUtils.showShortToast("地图查找功能仅未关联商品时可开启");
            }
        }
    }

    @OnClick(R.id.ll_address)
    void onAddressClick() {
        // The map picker needs system location enabled; otherwise a dialog leads to the system
        // location settings.
        if (LocationManagerCompat.isLocationEnabled((LocationManager)
                getSystemService(Context.LOCATION_SERVICE))) {
            StreamMapActivity.start(StreamHeraldUpdateActivity.this, REQUEST_CODE_LOCATION);
        } else {
            showLocationDialog(ID_TO_LOCATION_SETTING);
        }
    }

    @OnClick(R.id.tv_publish)
    void onPublishClick() {
        // Checks run in order (cover, title, theme, goods when the theme requires them, time,
        // location); the first failure shows a toast and stops.
        String title = mEtTitle.getText().toString();

        if (TextUtils.isEmpty(mCoverPath)) {
            ToastUtils.showShortToast("您还没有设置直播封⾯");
            return;
        }

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortToast("您还没有设置直播标题");
            return;
        }

        if (TextUtils.isEmpty(mSelectThemeId)) {
            ToastUtils.showShortToast("您还没有设置直播频道");
            return;
        }

        if (mThemeRelevance && mGoodsList.isEmpty()) {
            ToastUtils.showShortToast("您还没有设置直播宝贝");
            return;
        }

        // `mTime` is checked too, since it is only set alongside the three picker values.
        if (mDay == INVALID_SELECT || mHour == INVALID_SELECT
                || mMinute == INVALID_SELECT || TextUtils.isEmpty(mTime)) {
            ToastUtils.showShortToast("您还没有选择直播时间");
            return;
        }

        // Location state matters only when the show-location switch is on.
        if (mSwShowLocation.isChecked()) {
            if (mLocationState != LOCATION_SUCCESS) {
                if (mLocationState == LOCATION_ING) {
                    ToastUtils.showShortToast("正在定位中");
                } else {
                    ToastUtils.showShortToast("定位失败，请选择位置");
                }
                return;
            }
        }
        request(title);
    }

    private void request(String title) {
        // Goods ids are joined into one string by `Utils.generateStr`, using each `Goods2`'s id.
        String goodsIdStr = Utils.generateStr(mGoodsList, Goods2::getId);
        String show_location;
        String find_location;
        boolean checked = mSwShowLocation.isChecked();
        // When location is hidden both flags are "0", but latitude and longitude are still sent,
        // taken from values stored in preferences; POI and address stay as `hideLocation` cleared
        // them.
        if (checked) {
            show_location = "1";
            find_location = mSwFindLocation.isChecked() ? "1" : "0";
        } else {
            show_location = "0";
            find_location = "0";
            mLatitude = SharedPreferencesUtils.getLatitude();
            mLongitude = SharedPreferencesUtils.getLongitude();
        }

        HttpManagerBuilder builder = HttpManager.builder()
                .loader(this)
                .url("/live.api.php")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("live_cover", mCoverPath)
                .dataUserKeyParam("live_name", title)
                .dataUserKeyParam("live_column", mSelectThemeId)
                .dataUserKeyParam("shop_id", mSelectShopId)
                .dataUserKeyParam("goods_ids", goodsIdStr)
                .dataUserKeyParam("notice_start_time", mTime)
                .dataUserKeyParam("lng", mLongitude)
                .dataUserKeyParam("lat", mLatitude)
                .dataUserKeyParam("is_show_location", show_location)
                .dataUserKeyParam("is_find_location", find_location)
                .dataUserKeyParam("address", mPoiName)
                .dataUserKeyParam("detailed_address", mAddress);

        // Add or edit is chosen the same way as in `firstDataRequest`; only edit sends live_id.
        if (TextUtils.isEmpty(mHeraldId)) {
            builder.dataUserKeyParam("act", "add_notice_live");
        } else {
            builder.dataUserKeyParam("act", "edit_notice_live");
            builder.dataUserKeyParam("live_id", mHeraldId);
        }

        // Returns RESULT_OK so the launching fragment can react.
        builder.onSuccess(result -> {
            setResult(RESULT_OK);
            finish();
        }).post();
    }

    @Override
    public void onTimeSelect(int day, int hour, int minute) {
        mDay = day;
        mHour = hour;
        mMinute = minute;

        // Day 0 is today and any other value tomorrow; hour and minute are zero-padded, e.g. 9 and
        // 5 become 09:05.
        String time = "已设置" + (mDay == 0 ? "今天" : "明天") +
                (hour < 10 ? "0" + hour : hour) + ":" +
                (minute < 10 ? "0" + minute : minute) + "直播";
        mTvTime.setText(time);
        mTvTime.setTextColor(mSelectedTextColor);
        mTime = getSelectTime(day, hour, minute);
    }

    /**
     * Takes today's date at the chosen hour and minute with seconds set to 0, adding one day when
     * day is non-zero. `Calendar.add` rolls across month and year ends, e.g. from the last day of
     * a month to the first of the next. Dividing by 1000 drops the milliseconds left in the
     * calendar and yields epoch seconds.
     */
    private String getSelectTime(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                hour, minute, 0);
        if (day != 0) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return String.valueOf(calendar.getTimeInMillis() / 1000);
    }

    @Override
    protected void handleResult(List<String> resultList) {
        // Only the first path is uploaded; an empty list does nothing. The returned url becomes
        // the cover.
        if (resultList.size() > 0) {
            HttpManager.builder()
                    .loader(this)
                    .url("/data.api.php")
                    .param("act", "upload_image_common")
                    .file("common_image", new File(resultList.get(0)))
                    .onSuccess(jsonObj -> setCover(jsonObj.getString("url")))
                    .post();
        }
    }

    /**
     * Stores the URL before loading, so `mCoverPath` is set even while Glide shows the placeholder
     * or the error image.
     */
    private void setCover(String url) {
        mCoverPath = url;
        Glide.with(this).load(url)
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(mIvCover);
        mIvCover.setVisibility(View.VISIBLE);
        mIvDelete.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_herald_update;
    }

    @Override
    protected boolean needCrop() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first, so the base class can still handle its own results; cancelled
        // or data-less results are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_THEME) {
                // 主题选择
                setStreamTheme((Theme) data.getSerializableExtra("key_theme"));
                // A new theme resets the shop and empties the goods, so goods must be chosen again
                // for that theme.
                mSelectShopId = "";
                setRelativeGoods(new ArrayList<>());
            } else if (requestCode == REQUEST_CODE_GOODS) {
                // 关联宝贝
                mSelectShopId = data.getStringExtra("key_select_shop_id");
                ArrayList<Goods2> selectGoodsList = (ArrayList<Goods2>) data.getSerializableExtra("key_goods_list");
                setRelativeGoods(selectGoodsList);
            } else if (requestCode == REQUEST_CODE_LOCATION) {
                // 地图选择
                mLocationState = LOCATION_SUCCESS;
                mLongitude = data.getStringExtra("key_longitude");
                mLatitude = data.getStringExtra("key_latitude");
                mPoiName = data.getStringExtra("key_poi_name");
                mAddress = data.getStringExtra("key_address");
                mTvAddress.setText(mPoiName);
            }
        }
    }

    /**
     * Copies the theme's id, goods requirement and find-location permission. The find-location row
     * is visible only when the show-location switch is on and the theme allows it; both visibility
     * expressions compute that same condition.
     */
    private void setStreamTheme(Theme theme) {
        mSelectThemeId = theme.getId();
        mThemeRelevance = theme.mustRelevance();
        mCanFindLocation = theme.findLocation();
        mViewLineFindLocation.setVisibility(mSwShowLocation.isChecked() && mCanFindLocation ? View.VISIBLE : View.GONE);
        mLlFindLocation.setVisibility(!mSwShowLocation.isChecked() || !mCanFindLocation ? View.GONE : View.VISIBLE);
        mTvTheme.setText(theme.getName());
        mTvTheme.setTextColor(mSelectedTextColor);
    }

    @Override
    public void onDialogRightClick(int id, String[] tag) {
        // A confirmed theme change opens the selector. A confirmed delete posts del_notice_live
        // for this preview and closes with RESULT_OK on success.
        if (id == ID_CHANGE_THEME) {
            StreamThemeSelectActivity.start(this, REQUEST_CODE_THEME, mThemeList, mSelectThemeId);
        } else if (id == ID_DELETE) {
            HttpManager.builder()
                    .loader(this)
                    .url("/live.api.php")
                    .dataUserKeyParam("act", "del_notice_live")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                    .dataUserKeyParam("live_id", mHeraldId)
                    .onSuccess(result -> {
                        setResult(RESULT_OK);
                        finish();
                    }).post();
        }
    }

    @Override
    public void onDoneClick(int id) {
        // Granting permission shows location with animation; denying hides it. ID_TO_SETTING comes
        // from `showRequestDialog`.
        if (id == ID_REQUEST_PERMISSION) {
            requestRuntimePermission(LocationUtils.LOCATION_PERMISSION,
                    () -> showLocation(false), list -> hideLocation());
        } else if (id == ID_TO_SETTING) {
            toAppDetail();
        } else if (id == ID_TO_LOCATION_SETTING) {
            LocationUtils.toLocationSetting(this);
        }
    }

    /**
     * Overrides the base hook to offer the app settings screen through the ID_TO_SETTING dialog.
     */
    @Override
    protected void showRequestDialog(List<String> deniedList) {
        showLocationDialog(ID_TO_SETTING);
    }

    @Override
    public void onLaterClick(int id) {
        // Declining the permission or the settings prompt hides location; declining
        // ID_TO_LOCATION_SETTING leaves the current state unchanged.
        if (id == ID_REQUEST_PERMISSION) {
            hideLocation();
        } else if (id == ID_TO_SETTING) {
            hideLocation();
        }
    }

    /**
     * Resets the location state, both switches' rows and every location field, including the saved
     * flags, so turning location on again starts a fresh lookup.
     */
    private void hideLocation() {
        mLocationState = INVALID_SELECT;
        mSwShowLocation.setChecked(false);
        mViewLineFindLocation.setVisibility(View.GONE);
        mLlFindLocation.setVisibility(View.GONE);
        mViewLineLocation.setVisibility(View.GONE);
        mLlLocation.setVisibility(View.GONE);
        mLatitude = "";
        mLongitude = "";
        mShowLocation = "";
        mFindLocation = "";
        mPoiName = "";
        mAddress = "";
    }
}
