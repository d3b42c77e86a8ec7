/*
 * A RecyclerView adapter that reports zero items, so RecyclerView never asks it to create or bind
 * a row.
 */
package com.syvidex.store.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

//RecycleView的适配器
public class HomepageAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
