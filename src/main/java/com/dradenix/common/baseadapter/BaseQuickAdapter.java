/*
 * Generic RecyclerView adapter for a single item layout. It inflates that layout for every holder,
 * wraps it in a BaseViewHolder, and leaves the binding of each item to the subclass's convert.
 */
package com.dradenix.common.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView通用适配器
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;

    private int mLayoutResId;

    /**
     * The list is stored as given, not copied, so the caller's later changes to it show once the
     * adapter is notified; getItemCount throws on a null list.
     */
    private List<T> mData;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is set only here. Subclasses can read it in convert, which runs after a holder
        // exists, but it is null before the first holder is created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * 绑定每一项的数据
     *
     * @param helper
     * @param item
     * @param position
     */
    protected abstract void convert(BaseViewHolder helper, T item, int position);
}
