/*
 * Shows a bottom sheet for picking a province, a city and a district, one level per page, fetching
 * each level from the three_level_linkage request with the tapped entry's region id as parent_id.
 * Unlike AddressDialog it sends no goods_id and reads no freight. An empty reply ends the flow
 * only when the tapped entry was a city. mCurrentIndex links the visible page, the tab indicator
 * and the slot in mAddresses that stores each choice. The host activity receives the result only
 * if it implements OnAddressSelectListener.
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
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressSelectDialog extends BaseDialog implements AddressSelectDialogAdapter.OnAddressSelectListener {

    /**
     * Page positions and indexes into mAddresses, mTvs and mIvs, matching the tab views bound in
     * province, city, district order.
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
     * Level being chosen; raised after a non-empty reply and lowered by the tab clicks or when a
     * scroll settles.
     */
    private int mCurrentIndex;
    /**
     * One slot per level; only province and city are stored, since the district is passed on as
     * tapped.
     */
    private Address[] mAddresses;
    private final static String[] TITLES = {"请选择省份","请选择城市","请选择市区"};

    public interface OnAddressSelectListener {
        void onAddressSelect(Address province, Address city , Address district);
    }

    public AddressSelectDialog() {}

    private static AddressSelectDialog newInstance(Builder builder) {
        AddressSelectDialog dialog = new AddressSelectDialog();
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
        // When a page settles, later pages are removed; settling on page 1 of three drops page 2,
        // so an earlier level can be chosen again.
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

        // Loads provinces with parent_id "0" into the empty page 0.
        cityRequest();
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.ll_province)
    void onProvinceClick() {
        // The index changes before the scroll so a tap during the animation is treated as a
        // province choice.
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
        // A district tap finishes without a request, passing the stored province and city plus
        // this address.
        if (mCurrentIndex == INDEX_DISTRICT) {
            if (getActivity() != null && getActivity() instanceof OnAddressSelectListener) {
                OnAddressSelectListener listener = (OnAddressSelectListener) getActivity();
                listener.onAddressSelect(mAddresses[INDEX_PROVINCE], mAddresses[INDEX_CITY], address);
            }
            dismiss();
        } else {
            cityRequest(address);
        }
    }

    private void cityRequest() {
       cityRequest(null);
    }

    /**
     * Null address requests the top level; otherwise that region's children.
     */
    private void cityRequest( Address address ) {
        HttpManagerBuilder builder = HttpManager.builder()
                .loader(this)
                .url("/goods.api.php")
                .dataDeviceKeyParam("act","three_level_linkage");
        if (address == null) {
            builder.dataDeviceKeyParam("parent_id","0");
        } else {
            builder.dataDeviceKeyParam("parent_id",address.getRegionId());
        }
        builder.onSuccess(jsonObject -> {
            List<Address> list = new ArrayList<>();
            // data.list holds a JSON array as a string, so it is parsed again.
            JSONArray jsonArray = new JSONArray( jsonObject.getJSONObject("data").getString("list") );
            // An empty reply at city level means the tapped city has no districts: the activity
            // gets the province, that city and a blank Address. At the province level nothing
            // happens and the current page stays.
            if (jsonArray.length() == 0) {
                if (mCurrentIndex == INDEX_CITY) {
                    if (getActivity() != null && getActivity() instanceof OnAddressSelectListener) {
                        OnAddressSelectListener listener = (OnAddressSelectListener) getActivity();
                        Address district = new Address();
                        listener.onAddressSelect(mAddresses[INDEX_PROVINCE], address,district);
                    }
                    dismiss();
                }
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);
                    Address item = new Address();
                    item.setRegionId( data.getString("id") );
                    item.setRegionName( data.getString("name") );
                    list.add(item);
                }

                // The tapped entry is stored only after its children arrive; picking a city at 1
                // fills mAddresses[1], labels tab 1 and moves to 2.
                if (address != null) {
                    mAddresses[mCurrentIndex] = address;
                    mTvs[mCurrentIndex].setText( address.getRegionName() );
                    mCurrentIndex += 1;
                }

                // Adds a page if none exists at the new index, else replaces the one still
                // present.
                if (mAddressList.size() <= mCurrentIndex) {
                    mAdapter.addData( new AddressSelectItem(list));
                } else {
                    mAdapter.setData(mCurrentIndex, new AddressSelectItem(list) );
                }

                // Scrolls 50 ms later; the settled page then triggers the item-changed listener.
                new Handler().postDelayed(() -> mDiscreteScrollView.smoothScrollToPosition(mCurrentIndex), 50);
            }
        }).post();
    }

    /**
     * Shows tabs up to the current level and resets later ones to the placeholder; the current tab
     * alone gets the highlight.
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
     * Serializable for storage in the arguments under key_builder; it sets the title, layout,
     * gravity, height and animation.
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
         * Stores nothing from listener; results go to the host activity.
         */
        public Builder setOnAddressSelectListener( OnAddressSelectListener listener ) {
            return this;
        }

        @Override
        public AddressSelectDialog build() {
            return AddressSelectDialog.newInstance(this);
        }
    }
}
