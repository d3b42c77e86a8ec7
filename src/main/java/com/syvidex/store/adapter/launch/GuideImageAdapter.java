/*
 * Shows a fixed set of five launch guide images, choosing the set that matches the screen's
 * height-to-width ratio. It tells a registered listener when the last image is tapped. The adapter
 * registers itself as its own item click listener, so onItemClick checks the position and forwards
 * only the last one.
 */
package com.syvidex.store.adapter.launch;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.utils.ScreenUtils;

import java.util.Arrays;
import java.util.List;

public class GuideImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {
    public GuideImageAdapter() {
        // getImage must be static because it runs while the super constructor's arguments are
        // evaluated, before the instance exists.
        super(R.layout.item_launch_guide_img, getImage());
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView imageView = helper.getView(R.id.iv);
        Glide.with(mContext).load(item).into(imageView);
    }

    public static List<Integer> getImage(){
        float width = ScreenUtils.getScreenWidth();
        float height = ScreenUtils.getScreenHeight();
        float ratio = height / width;
        // A 1080 by 1920 screen gives 1920 / 1080 ≈ 1.777, which is under 1.78, so it gets the
        // first set. A ratio of exactly 2 still takes the second set, and anything above 2 takes
        // the third.
        if(ratio <1.78f){
            return Arrays.asList(new Integer[]{R.drawable.launch_guide_img11, R.drawable.launch_guide_img12,
            R.drawable.launch_guide_img13, R.drawable.launch_guide_img14, R.drawable.launch_guide_img15});
        }else if(ratio <= 2f){
            return Arrays.asList(new Integer[]{R.drawable.launch_guide_img21, R.drawable.launch_guide_img22,
                    R.drawable.launch_guide_img23, R.drawable.launch_guide_img24, R.drawable.launch_guide_img25});
        }else{
            return Arrays.asList(new Integer[]{R.drawable.launch_guide_img31, R.drawable.launch_guide_img32,
                    R.drawable.launch_guide_img33, R.drawable.launch_guide_img34, R.drawable.launch_guide_img35});
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With five images, only position 4 fires; nothing happens if no listener has been set.
        if(position == mData.size() - 1 && mListener != null){
            mListener.onNowClick();
        }
    }

    private OnNowClickListener mListener;

    public void setOnNowClickListener(OnNowClickListener listener){
        mListener = listener;
    }

    public interface OnNowClickListener {
        void onNowClick();
    }
}
