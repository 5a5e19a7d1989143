/*
 * Wraps one RecyclerView row around a generated view binding so adapters bind data through typed
 * fields.
 */
package com.valdavio.link.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewHolder of a row binding: itemView is the binding's root, and the binding is kept so adapters
 * reach the row's views through getViewBinding().
 */
public class BaseHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {
    private final V viewBinding;

    public BaseHolder(@NonNull V viewBinding) {
        // RecyclerView needs a non-null itemView, so the binding's root becomes the row view.
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
    }

    public V getViewBinding() {
        return viewBinding;
    }
}
