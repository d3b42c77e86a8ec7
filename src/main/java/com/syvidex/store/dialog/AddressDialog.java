/*
 * Shows a bottom sheet where the user picks a province, then a city, then a district, with each
 * level shown as one page of a DiscreteScrollView. A tap on an entry posts a three_level_linkage
 * request. The request sends that entry's region id as parent_id and the builder's message as
 * goods_id. The reply's list becomes the next page, and its freight value is kept in money.
 * mCurrentIndex ties together the visible page, the tab indicator, the slot in mAddresses that
 * records each choice, and the point at which a tap ends the flow. The result reaches the host
 * activity only if it implements OnAddressSelectListener.
 */
package com.syvidex.store.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.mall.AddressSelectDialogAdapter;
import com.syvidex.store.bean.mall.Address;
import com.syvidex.store.bean.mall.AddressSelectItem;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.utils.ButtonUtils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressDialog extends BaseDialog implements AddressSelectDialogAdapter.OnAddressSelectListener {

    /**
     * These are page positions and also indexes into mAddresses, mTvs and mIvs, so they must keep
     * this order because the tab views are bound as province, city, district.
     */
    private static final int INDEX_PROVINCE = 0;
    private static final int INDEX_CITY = 1;
    private static final int INDEX_DISTRICT = 2;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.discrete_scroll_view)
    DiscreteScrollView mDiscreteScrollView;

    @BindViews({R.id.iv_province, R.id.iv_city, R.id.iv_district})
    ImageView[] mIvs;
    @BindViews({R.id.tv_province, R.id.tv_city, R.id.tv_district})
    TextView[] mTvs;

    private List<AddressSelectItem> mAddressList;

    private AddressSelectDialogAdapter mAdapter;

    /**
     * Level being chosen. It moves forward only after a non-empty reply, and the tab clicks and
     * the scroll view's item-changed callback set it back.
     */
    private int mCurrentIndex;
    /**
     * Choices made so far, one slot per level; the district slot is not written, because a
     * district tap is reported straight to the activity.
     */
    private Address[] mAddresses;

    /**
     * Freight text from the latest reply that had one, so the value sent with a district is the
     * one returned when its city was tapped.
     */
    private String money;

    public interface OnAddressSelectListener {
        void onAddressSelect(Address province, Address city , Address district, String money);
    }

    public AddressDialog() {}

    private static AddressDialog newInstance(Builder builder) {
        AddressDialog dialog = new AddressDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        ButterKnife.bind(this, view);

        Builder builder = (Builder) mBuilder;
        mTvTitle.setText(builder.title);

        mAddressList = new ArrayList<>();
        mAddressList.add(new AddressSelectItem(new ArrayList<Address>()));
        mAdapter = new AddressSelectDialogAdapter(mAddressList);
        mDiscreteScrollView.setItemTransitionTimeMillis(100);
        mDiscreteScrollView.setAdapter(mAdapter);
        // Each time a page settles, by swipe or by a scroll call, the pages after it are removed
        // so going back discards deeper lists; settling on page 0 with three pages removes page 2,
        // then page 1.
        mDiscreteScrollView.addOnItemChangedListener((viewHolder, adapterPosition) -> {
            mCurrentIndex = adapterPosition;
            setIndicator();
            for (int i = mAddressList.size() - 1; i > mCurrentIndex; i--) {
                mAdapter.remove(i);
            }
        });

        mAdapter.setOnAddressSelectListener(this);

        mAddresses = new Address[3];
        mCurrentIndex = INDEX_PROVINCE;
        setIndicator();

        // First request has no address, so parent_id is "0" and the reply fills page 0 with
        // provinces.
        cityRequest();
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.ll_province)
    void onProvinceClick() {
        // Setting the index before the scroll means a tap that arrives during the animation is
        // handled as a province choice.
        if (mCurrentIndex > INDEX_PROVINCE) {
            mCurrentIndex = INDEX_PROVINCE;
            mDiscreteScrollView.smoothScrollToPosition(INDEX_PROVINCE);
        }
    }

    @OnClick(R.id.ll_city)
    void onCityClick() {
        if (mCurrentIndex > INDEX_CITY) {
            mCurrentIndex = INDEX_CITY;
            mDiscreteScrollView.smoothScrollToPosition(INDEX_CITY);
        }
    }

    @Override
    public void onAddressSelect(Address address) {
        // Returns early when ButtonUtils reports a repeated tap, so one entry does not start two
        // requests.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // At the district level no further request is made; the activity gets the stored province
        // and city plus the tapped address, then the dialog closes.
        if (mCurrentIndex == INDEX_DISTRICT) {
            if (getActivity() != null && getActivity() instanceof OnAddressSelectListener) {
                OnAddressSelectListener listener = (OnAddressSelectListener) getActivity();
                listener.onAddressSelect(mAddresses[INDEX_PROVINCE], mAddresses[INDEX_CITY], address, money);
            }
            dismiss();
        } else {
            cityRequest(((Builder)mBuilder).message, address);
        }
    }

    private void cityRequest() {
       cityRequest(((Builder)mBuilder).message,null);
    }

    /**
     * A null address asks for the top level; otherwise its region id is the parent whose children
     * are fetched.
     */
    private void cityRequest( String goodsId, Address address ) {
        HttpManagerBuilder builder = HttpManager.builder()
                .loader(this)
                .url("/goods.api.php")
                .dataDeviceKeyParam("act","three_level_linkage")
                .dataDeviceKeyParam("goods_id",goodsId);
        if (address == null) {
            builder.dataDeviceKeyParam("parent_id","0");
        } else {
            builder.dataDeviceKeyParam("parent_id",address.getRegionId());
        }
        builder.onSuccess(jsonObject -> {
            List<Address> list = new ArrayList<>();
            // data.list is read as a string holding a JSON array and parsed a second time.
            JSONArray jsonArray = new JSONArray( jsonObject.getJSONObject("data").getString("list") );
            try {
                // A missing freight field is only logged and leaves money unchanged.
                money = jsonObject.getJSONObject("data").getString("freight");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty list means the tapped region has no children, and this ends the flow at any
            // level. The tapped address goes out as the city, with a new blank Address as the
            // district. For the first request that city is null.
            if (jsonArray.length() == 0) {
                if (getActivity() != null && getActivity() instanceof OnAddressSelectListener) {
                    OnAddressSelectListener listener = (OnAddressSelectListener) getActivity();
                    Address district = new Address();
                    listener.onAddressSelect(mAddresses[INDEX_PROVINCE], address, district, money);
                }
                dismiss();
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);
                    Address item = new Address();
                    item.setRegionId( data.getString("id") );
                    item.setRegionName( data.getString("name") );
                    list.add(item);
                }

                // The tapped entry is recorded only once its children have arrived, and then the
                // index moves on; picking a province at 0 stores it in mAddresses[0], labels tab 0
                // and sets the index to 1.
                if (address != null) {
                    mAddresses[mCurrentIndex] = address;
                    mTvs[mCurrentIndex].setText( address.getRegionName() );
                    mCurrentIndex += 1;
                }

                // Appends a page when none exists at the new index, otherwise replaces the page
                // still there so the level is not shown twice.
                if (mAddressList.size() <= mCurrentIndex) {
                    mAdapter.addData( new AddressSelectItem(list));
                } else {
                    mAdapter.setData(mCurrentIndex, new AddressSelectItem(list) );
                }

                // The scroll is posted 50 ms after the page update; when it settles, the
                // item-changed listener redraws the indicator and trims later pages.
                new Handler().postDelayed(() -> mDiscreteScrollView.smoothScrollToPosition(mCurrentIndex), 50);
            }
        }).post();
    }

    /**
     * Tabs up to the current level are visible; later ones are hidden and their label is reset to
     * the placeholder text. Only the current tab gets the highlight background and text color.
     */
    private void setIndicator() {
        for (int i = 0; i < mTvs.length; i++) {
            if (i <= mCurrentIndex) {
                mIvs[i].setVisibility(View.VISIBLE);
                mTvs[i].setVisibility(View.VISIBLE);
            } else {
                mIvs[i].setVisibility(View.INVISIBLE);
                mTvs[i].setVisibility(View.INVISIBLE);
                mTvs[i].setText("请选择");
            }
            mIvs[i].setImageResource(i == mCurrentIndex ? R.mipmap.common_round_short_bg : R.color.transparent);
            mTvs[i].setTextColor(Color.parseColor( i == mCurrentIndex? "#FF7300": "#404040"));
        }
    }


    /**
     * Serializable so newInstance can store it in the fragment arguments under key_builder; it
     * carries the title and fixes the layout, bottom gravity, height and animation.
     */
    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        private String title = "配送至";


        public Builder() {
            setLayoutRes(R.layout.dialog_address).setGravity(Gravity.BOTTOM)
                    .setHeight(369)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        @Override
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Keeps nothing from listener; the result is delivered to the host activity cast to
         * OnAddressSelectListener.
         */
        public Builder setOnAddressSelectListener( OnAddressSelectListener listener ) {
            return this;
        }

        @Override
        public AddressDialog build() {
            return AddressDialog.newInstance(this);
        }
    }
}
