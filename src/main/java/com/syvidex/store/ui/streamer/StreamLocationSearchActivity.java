/*
 * Searches points of interest near a given coordinate as the user types and returns the chosen
 * place to the caller. start passes the centre latitude and longitude, and initData reads them.
 * Each text change cancels the pending search and, when the text is not empty, schedules it again
 * 500 ms later, so a query goes to the AMap POI search only after typing pauses. Results replace
 * the list, and tapping a row returns RESULT_OK with the name, address and coordinates, then
 * closes the screen.
 */
package com.syvidex.store.ui.streamer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamLocationSearchAdapter;
import com.syvidex.store.bean.streamer.StreamLocation;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.ScreenUtils;

import java.util.Collections;

public class StreamLocationSearchActivity extends BaseActivity {

    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.et)
    EditText mEditText;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Delay in milliseconds; each keystroke restarts it.
     */
    private static final int DELAY_SEARCH = 500;
    /**
     * Bound to the main looper, so the runnable reads mEditText on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mSearchRunnable = () -> {
        // The text is read when the runnable runs, not when it was scheduled, so the latest input
        // is searched.
        PoiSearch.Query query = new PoiSearch.Query(mEditText.getText().toString(), "", "");
        // Asks for up to 100 results in one page; no further pages are requested.
        query.setPageSize(100);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // The bound is a circle of 5 * 1000 = 5000 metres (AMap's SearchBound radius unit) around
        // the coordinates from start.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(this.mLat, this.mLng), 5 * 1000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A null result leaves the current list as it is; the error code i is not checked.
                if (poiResult == null) {
                    return;
                }
                mAdapter.replaceData(StreamLocation.build(poiResult.getPois()));
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    };

    private double mLat;
    private double mLng;

    private StreamLocationSearchAdapter mAdapter;

    public static void start(BaseActivity context, double lat, double lng, int code) {
        Intent intent = new Intent(context, StreamLocationSearchActivity.class);
        intent.putExtra("key_latitude", lat);
        intent.putExtra("key_longitude", lng);
        context.startActivityForResult(intent, code);
    }

    @Override
    protected void initData(Bundle intentBundle, Bundle savedInstanceState) {
        super.initData(intentBundle, savedInstanceState);

        // getDouble gives 0.0 for a missing key, so a launch without these extras searches around
        // 0,0.
        mLat = intentBundle.getDouble("key_latitude");
        mLng = intentBundle.getDouble("key_longitude");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        setStatusBarDarkFont();
        int topMargin = ScreenUtils.getStatusBarSize(this);
        // Adds the status bar height to the existing top padding, so the search bar is drawn below
        // the status bar.
        mLlSearch.setPadding(mLlSearch.getPaddingStart(), topMargin + mLlSearch.getPaddingTop(), mLlSearch.getPaddingEnd(), mLlSearch.getPaddingBottom());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StreamLocationSearchAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The caller reads the place from these four result keys, as strings like the map screen's.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            StreamLocation streamLocation = mAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("key_poi_name", streamLocation.getLocation());
            intent.putExtra("key_address", streamLocation.getAddress());
            intent.putExtra("key_latitude", String.valueOf(streamLocation.getLat()));
            intent.putExtra("key_longitude", String.valueOf(streamLocation.getLng()));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @OnTextChanged(R.id.et)
    void onTextChange(CharSequence content) {
        // Empty text cancels any pending search and empties the list at once; INVISIBLE keeps the
        // clear icon's layout space.
        if (TextUtils.isEmpty(content)) {
            mIvClear.setVisibility(View.INVISIBLE);
            mHandler.removeCallbacks(mSearchRunnable);
            mAdapter.replaceData(Collections.emptyList());
        } else {
            mIvClear.setVisibility(View.VISIBLE);

            // Removing before posting keeps at most one search pending; for example, typing three
            // letters 200 ms apart sends only one query, 500 ms after the last letter.
            mHandler.removeCallbacks(mSearchRunnable);
            mHandler.postDelayed(mSearchRunnable, DELAY_SEARCH);
        }
    }

    @OnClick(R.id.iv_clear)
    void onClearClick() {
        // Setting empty text fires onTextChange, which hides the icon and clears the results.
        mEditText.setText("");
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_location_search;
    }
}
