/*
 * Base RecyclerView adapter over a list kept by reference: subclasses create each row's binding in
 * onBindingView, which is wrapped in a BaseHolder, and fill it in onBindingData with the item at
 * that position.
 */
package com.valdavio.link.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public abstract class BaseAdapter<T, V extends ViewBinding> extends RecyclerView.Adapter<BaseHolder> {
    private List<T> data;
    /**
     * Only stored for subclasses to read through getEditable; changing it does not refresh the
     * list.
     */
    private boolean editable;

    public BaseAdapter( List<T> data ) {
        this.data = data;
    }

    @NonNull
    @Override
    public com.valdavio.link.base.BaseHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder<>(onBindingView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        onBindingData(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder never reads it.
        return data == null ? 0 : data.size();
    }

    protected abstract V onBindingView(ViewGroup parent);

    protected abstract void onBindingData(BaseHolder<V> holder, T data, int position);

    public void setEditable( boolean editable ) {
        this.editable = editable;
    }

    public boolean getEditable() {
        return editable;
    }
}
