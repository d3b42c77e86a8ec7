/*
 * Shows a pager of images: convertView turns the builder's customData array into the page list and
 * its message into the start page. It keeps a "current / total" counter in the title view in step
 * with the pager. The save button passes the URL of the page on screen to the host activity or
 * parent fragment. Whether that button shows depends only on the builder title being empty.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syvidex.store.R;
import com.syvidex.store.adapter.image.ImagesAdapter;

import java.util.Arrays;
import java.util.List;

public class ImageViewDialog extends BaseDialog {

    public interface OnSaveClickListener {
        void onSaveClick(String imagePath);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        public Builder() {
            this.setLayoutRes(R.layout.dialog_imageviews)
                    .setDimAmount(1)
                    .setCanceledOnTouchOutside(false)
                    .setGravity(Gravity.TOP | Gravity.END);
        }

        public Builder setOnSaveClickListener(OnSaveClickListener listener) {
            return this;
        }

        @Override
        public ImageViewDialog build() {
            return newInstance(this);
        }
    }

    /**
     * Stores the builder in the arguments bundle under "key_builder", which the fragment system
     * keeps when the fragment is re-created; the builder type must be Serializable for
     * putSerializable to compile.
     */
    private static ImageViewDialog newInstance(Builder builder) {
        ImageViewDialog dialog = new ImageViewDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        // message must be a decimal string holding the start index, or this throws
        // NumberFormatException.
        final List<String> urls = Arrays.asList(mBuilder.customData);
        final int index = Integer.parseInt(mBuilder.message);
        // 没有标题时才显示保存按钮
        if (TextUtils.isEmpty(mBuilder.title)) {
            view.findViewById(R.id.tv_btn_save).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_btn_save).setVisibility(View.INVISIBLE);
        }
        TextView tvTitle = view.findViewById(R.id.text_title);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        ImagesAdapter adapter = new ImagesAdapter(requireActivity(), urls, getDialog());
        // index is zero-based while the counter is one-based: a start index of 2 with five URLs
        // shows "3 / 5".
        tvTitle.setText(String.format("%d / %d", (index + 1), urls.size()));
        viewPager.setAdapter(adapter);
        // The start page is selected after setAdapter, because the pager has no pages to move to
        // before then.
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on each page change, so the counter follows swipes; the other two callbacks
                // need no work.
                tvTitle.setText(String.format("%d / %d", (position + 1), urls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        view.findViewById(R.id.tv_btn_save).setOnClickListener(v -> {
            // Reads the current item at click time rather than the start index, so the saved URL
            // is the one being viewed.
            String imgUri = urls.get(viewPager.getCurrentItem());
            // The activity is tried first; requireParentFragment is only consulted when the
            // activity is not a listener.
            if (getActivity() != null && getActivity() instanceof OnSaveClickListener) {
                ((OnSaveClickListener) getActivity()).onSaveClick(imgUri);
            } else if (requireParentFragment() instanceof OnSaveClickListener) {
                ((OnSaveClickListener) requireParentFragment()).onSaveClick(imgUri);
            }
        });
    }
}
