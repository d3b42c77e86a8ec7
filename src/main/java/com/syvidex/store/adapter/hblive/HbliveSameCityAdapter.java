/*
 * Binds same-city live entries to cards with a cover, a name, a distance line formatted through a
 * string resource, and a live-state badge chosen by the entry's status code.
 */
package com.syvidex.store.adapter.hblive;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.hb.CityLiveInfo;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.LiveStateView;

public class HbliveSameCityAdapter extends BaseQuickAdapter<CityLiveInfo, BaseViewHolder> {

    public HbliveSameCityAdapter() {
        super(R.layout.item_hblive_same_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityLiveInfo item) {
        ImageView iv = helper.getView(R.id.iv_cover);
        Glide.with(mContext)
                .load(item.getCover())
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)
                .into(iv);

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_distance, Utils.getString(R.string.hblive_same_city_distance, item.getDistance()));

        LiveStateView liveStateView = helper.getView(R.id.view_live_state);
        // Uses the same status codes as the recommend list: "1" for live with the viewer count,
        // "2" for playback with the count, and "3" for herald.
        String status = item.getStatus();
        if ("1".equals(status)) {
            liveStateView.setLiveState(item.getSeeNum());
        } else if ("2".equals(status)) {
            liveStateView.setPlayback(item.getSeeNum());
        } else if ("3".equals(status)) {
            liveStateView.setHerald();
        }
    }
}
