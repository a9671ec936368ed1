package com.renbevio.geetol_sleep.lp.utils;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a data-binding layout. Every row inflates layoutId; onBind fills it
 * from the caller's list by position. The list is read live, so notifyDataSetChanged after
 * changing it is enough.
 */
public class PAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<PAdapter.Holder> {
    private final List<T> list;
    private final int layoutId;
    private final OnBind<B> onBind;

    public interface OnBind<B extends ViewDataBinding> {
        void bind(B binding, int position);
    }

    public PAdapter(List<T> list, int layoutId, OnBind<B> onBind) {
        this.list = list;
        this.layoutId = layoutId;
        this.onBind = onBind;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        onBind.bind((B) holder.binding, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
