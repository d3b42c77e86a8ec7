/*
 * Lets the user pick a city and returns its id to the calling fragment under KEY_LOCATION. On open
 * and on each refresh tap it asks for location permission. If permission is granted it tries to
 * locate the device first; if it is denied it loads right away. Either way it then fetches the
 * city list with whatever coordinates are held. The response fills the list, the letter index bar
 * and the located-city row, and re-enables the refresh controls that stayed disabled while
 * loading. Tapping a city, or a valid located city, finishes with RESULT_OK.
 */
package com.syvidex.store.ui.live.hb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.syvidex.store.R;
import com.syvidex.store.adapter.hblive.CityListAdapter;
import com.syvidex.store.bean.hb.City;
import com.syvidex.store.bean.hb.CityList;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.LocationUtils;
import com.syvidex.store.view.CityListItemDecoration;
import com.syvidex.store.view.IndexBar;

import java.util.List;

/**
 * 城市列表
 */
public class CityListActivity extends BaseTitleActivity {
    public static final String KEY_LOCATION = "key_location";// 选中的城市id
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.index_bar)
    IndexBar mIndexBar;// 右边索引栏


    /**
     * Empty until a location fix succeeds; values persist across refreshes, so a later failed fix
     * resends the last good coordinates.
     */
    private String mLatitude = "";// 纬度
    private String mLongitude = "";// 经度
    /**
     * Filled from the server response; "" or "0" means no located city, and onLocationClick then
     * ignores taps.
     */
    private String mLocationCityId = "";// 定位城市
    private LinearLayoutManager mLayoutManager;
    private CityListAdapter mAdapter;

    /**
     * The activity only serves as the intent's context; the result is delivered to the fragment
     * because it makes the call.
     */
    public static void start(BaseActivity activity, BaseFragment fragment, int requestCode) {
        Intent intent = new Intent(activity, CityListActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText(R.string.city_list_title);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new CityListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new CityListItemDecoration(mAdapter.getData()));

        // Returns the tapped city's id as the result and closes the list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> setResultAndFinish(mAdapter.getData().get(position).getId()));
        mIndexBar.setOnIndexPressedListener((index, indexStr) -> {
            // Stopping any ongoing fling first keeps it from carrying the list past the jump
            // target.
            mRecyclerView.stopScroll(); // 停止当前滚动
            int scrollToPosition = getPositionByFirst(indexStr);
            // Offset 0 puts the first city of the pressed letter at the top of the list.
            mLayoutManager.scrollToPositionWithOffset(scrollToPosition, 0);
        });
        permissions();
    }

    private void setResultAndFinish(String cityId) {
        Intent intent = new Intent();
        intent.putExtra(KEY_LOCATION, cityId);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void permissions() {
        // The refresh controls are re-enabled only in getCityData's success callback, so repeated
        // taps can't start overlapping loads.
        mTvRefresh.setEnabled(false);
        mIvRefresh.setEnabled(false);
        requestRuntimePermission(LocationUtils.LOCATION_PERMISSION, () -> {
            mTvCity.setText(R.string.city_list_ing);
            mTvRefresh.setText(R.string.city_list_ing);
            location();
        }, deniedPermissions -> {
            mTvCity.setText(R.string.city_list_permission);
            mTvRefresh.setText(R.string.city_list_permission);
            // Without permission the list still loads, using the coordinates currently held.
            getCityData();
        });
    }

    /**
     * 定位
     */
    private void location() {
        LocationUtils.location((aMapLocation -> {
            // Only a successful fix updates the coordinates, but the city list is requested in
            // both cases.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mLatitude = String.valueOf(aMapLocation.getLatitude());
                mLongitude = String.valueOf(aMapLocation.getLongitude());
            }
            getCityData();
        }));
    }

    @OnClick({R.id.iv_refresh, R.id.tv_refresh})
    void onRefreshClick() {
        permissions();
    }

    /**
     * 选择定位城市
     */
    @OnClick(R.id.ll_location)
    void onLocationClick() {
        // Accepts the located city only when the server returned a non-empty id other than "0".
        if (!TextUtils.isEmpty(mLocationCityId) && !"0".equals(mLocationCityId)) {
            setResultAndFinish(mLocationCityId);
        }
    }

    private void getCityData() {
        HttpManager.builder()
                .loader(this)
                .url("/lifeCircle.api.php")
                .dataDeviceKeyParam("act", "getCityList")
                .dataDeviceKeyParam("lat", mLatitude)
                .dataDeviceKeyParam("lng", mLongitude)
                .onSuccess(new SuccessBeanCallback<CityList>() {
                    @Override
                    public void onSuccess(CityList cityList, String msg) {
                        // Replaces the whole list; the index bar gets the same cities so its
                        // letters match the rows.
                        List<City> list = cityList.getAllCity();
                        mLocationCityId = cityList.getCityId();
                        mAdapter.replaceData(list);
                        mIndexBar.setCityList(list);
                        mIndexBar.setVisibility(View.VISIBLE);

                        mTvCity.setText(cityList.getCityName());
                        mTvRefresh.setText(R.string.city_list_refresh);
                        mTvRefresh.setEnabled(true);
                        mIvRefresh.setEnabled(true);
                    }
                })
                .post();
    }

    /**
     * 根据首字母获取数据中对应首字母的位置
     *
     * @param first 首字母字符串
     * @return 位置
     */
    private int getPositionByFirst(String first) {
        List<City> data = mAdapter.getData();

        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (data.get(i).getFirst().equals(first)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_list;
    }
}
