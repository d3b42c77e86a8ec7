// Stand-in for BannerViewPager's BaseBannerAdapter (not served by any registry): only the members the app calls.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a BannerViewPager. With looping on and more than one item it reports
 * Integer.MAX_VALUE pages, each mapped to an item by position % size.
 */
public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    interface PageClickListener {
        void onPageClick(int position);
    }

    protected List<T> mList = new ArrayList<>();
    private boolean isCanLoop;
    private PageClickListener pageClickListener;

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 requires pages that fill it.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        final int real = getRealPosition(position);
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(real);
            }
        });
        onBind(holder, mList.get(real), real, mList.size());
    }

    @Override
    public int getItemCount() {
        return isCanLoop && mList.size() > 1 ? Integer.MAX_VALUE : mList.size();
    }

    public List<T> getData() {
        return mList;
    }

    int getListSize() {
        return mList.size();
    }

    int getRealPosition(int position) {
        int size = mList.size();
        return size == 0 ? 0 : position % size;
    }

    void setData(List<T> list, boolean canLoop) {
        mList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        isCanLoop = canLoop;
        notifyDataSetChanged();
    }

    void setPageClickListener(PageClickListener listener) {
        pageClickListener = listener;
    }

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    public abstract VH createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType);

    public abstract int getLayoutId(int viewType);
}
