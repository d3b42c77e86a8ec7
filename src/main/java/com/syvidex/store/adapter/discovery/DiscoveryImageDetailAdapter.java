/*
 * Pages a list of image URLs in a ViewPager, one zoomable PhotoView per page, and reports the URL
 * of a long-pressed page to an optional listener.
 */
package com.syvidex.store.adapter.discovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class DiscoveryImageDetailAdapter extends PagerAdapter {
    private List<String> mImageList;
    private OnImageClickListener mListener;

    public DiscoveryImageDetailAdapter(List<String> imageList) {
        mImageList = imageList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Inflates a page, loads the URL trimmed of surrounding whitespace, and returns the page view
     * itself as the key that isViewFromObject compares with.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_discovery_image_detail, container, false);
        PhotoView iv = itemView.findViewById(R.id.iv);
        Glide.with(container.getContext())
                .load(mImageList.get(position).trim())
                .into(iv);
        // A long press reports the trimmed URL and consumes the event whether or not a listener is
        // set.
        itemView.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onImageClick(mImageList.get(position).trim());
            }
            return true;
        });
        container.addView(itemView);
        return itemView;
    }

    /**
     * The key is the view returned by instantiateItem, so it can be removed from the container
     * directly.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(String url);
    }
}
