/*
 * Pages through a list of image URLs for a full-size viewer shown in a dialog. Each page reuses a
 * holder kept in the view's tag and loads its URL through Glide into a gesture image view. It
 * hides the progress bar once the image arrives and cancels the dialog when the image is tapped.
 * Optional infinite looping reports a huge page count and maps each page back into the list with a
 * modulo.
 */
package com.syvidex.store.adapter.image;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvidex.store.R;
import com.syvidex.store.view.GestureImageView;

import java.util.List;

/**
 * 查看大图的pagerAdapter
 */
public class ImagesAdapter extends RecyclingPagerAdapter {
    /**
     * Dialog to close when an image is tapped; if it is null, taps do nothing.
     */
    Dialog dialog;
    /**
     * Context
     */
    private Activity context;
    /**
     * 图片地址
     */
    private List<String> imageUrlList;
    /**
     * 是否无限循环
     */
    private boolean isInfiniteLoop;
    /**
     * Last page passed to setPrimaryItem, read back by getPrimaryItem; it is null until that first
     * call.
     */
    private View mCurrentView;

    public ImagesAdapter(Activity context, List<String> imageUrlList, Dialog dialog) {
        this.context = context;
        this.imageUrlList = imageUrlList;
        this.dialog = dialog;
        // Looping starts off; setInfiniteLoop turns it on and returns this adapter so calls can be
        // chained.
        this.isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : imageUrlList.size();
    }

    /**
     * get really position
     */
    private int getPosition(int position) {
        // With looping on and three URLs, page 7 maps to 7 % 3 = 1, the second URL. With looping
        // off, the page index is used as is.
        return isInfiniteLoop ? position % imageUrlList.size() : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = context.getLayoutInflater().inflate(R.layout.layout_zoomimg, null);
            holder.imageView = (GestureImageView) view.findViewById(R.id.img_photo);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // holder is assigned in two branches, so it is not effectively final; this final copy lets
        // the anonymous listener reach it.
        ViewHolder finalHolder = holder;
        Glide.with(context)
                .load(imageUrlList.get(getPosition(position)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Both callbacks return false, so Glide still sets the result or the error
                        // on the target itself; on failure the progress bar stays shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        finalHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });
        return view;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    public ImagesAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private static class ViewHolder {
        GestureImageView imageView;
        ProgressBar progressBar;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

}
