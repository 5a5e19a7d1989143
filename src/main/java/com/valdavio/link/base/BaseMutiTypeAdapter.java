/*
 * Adapter with two display modes: in linear mode every item gets a row, in grid mode only items
 * for which shouldDisplayInGrid is true do. getDataSourcePosition maps a row to its list index,
 * and getItemCount, getItemViewType and onBindViewHolder all rely on that mapping, so subclasses
 * receive list indexes rather than row positions.
 */
package com.valdavio.link.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public abstract class BaseMutiTypeAdapter<T, V extends ViewBinding> extends RecyclerView.Adapter<BaseHolder> {
    private List<T> data;
    private boolean editable;
    /**
     * View type values; TYPE_DATA is also what getItemViewType returns when a row maps to no item.
     */
    public static final int TYPE_DATA=0;
    public static final int TYPE_AD=1;
    public static final int LAYOUT_LINEAR = 0;
    public static final int LAYOUT_GRID = 1;
    private int currentLayoutMode = LAYOUT_LINEAR;
    public BaseMutiTypeAdapter( List<T> data ) {
        this.data = data;
    }
    /**
     * A mode change alters both the row count and the row-to-item mapping, so the whole list is
     * refreshed; setting the current mode again does nothing.
     */
    public void setLayoutMode(int mode) {
        if (currentLayoutMode != mode) {
            currentLayoutMode = mode;
            notifyDataSetChanged(); // 通知列表刷新所有内容
        }
    }
    public int getLayoutMode(){
        return currentLayoutMode;
    }
    @NonNull
    @Override
    public BaseHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        V binding = onCreateViewBinding(parent, viewType);
        return new BaseHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // 关键：将 UI 位置转换为数据源位置
        int dataPosition = getDataSourcePosition(position);
        // A row with no matching item in grid mode is left unbound.
        if (dataPosition == -1) return;
        T item = data.get(dataPosition);
        onBindView(holder, item, dataPosition,getItemViewType(position));
    }

    @Override
    public int getItemViewType(int position) {
        // position 是 View 视图窗口的位置，不是数据源位置
        int dataPosition = getDataSourcePosition(position);
        if(dataPosition != -1) {
            T item = data.get(dataPosition);
            return getItemType(item, dataPosition);
        }
        return TYPE_DATA;
    }

    @Override
    public int getItemCount() {
        if (data == null) return 0;

        if (currentLayoutMode == LAYOUT_LINEAR) {
            // 列表模式，所有 Item 都显示，直接返回总数
            return data.size();
        } else {
            // 网格模式，只计算展示位置为 Grid 的数量
            int count = 0;
            for (T item : data) {
                if (shouldDisplayInGrid(item)) {
                    count++;
                }
            }
            return count;
        }
    }
    /**
     * 核心纠偏：获取当前位置对应的真实数据源位置
     * @param position View 视图窗口的位置 (0, 1, 2...)
     * @return 真实数据源位置 (0, 1, 10, 11...)，找不到时返回 -1
     */
    public int getDataSourcePosition(int position) {
        if (currentLayoutMode == LAYOUT_LINEAR) {
            return position;
        }
        // Example: with grid flags true, false, true, true, row 1 is the second grid item and maps
        // to index 2, while row 3 exceeds the three grid items and gives -1; each call walks the
        // list, as getItemCount does.
        int gridCount = 0;
        // 网格模式下，只有 Grid 类型的项能占据 position
        for (int i = 0; i < data.size(); i++) {
            if (shouldDisplayInGrid(data.get(i))) {
                if (gridCount == position) {
                    return i;
                }
                gridCount++;
            }
        }
        return -1;
    }
    protected abstract V onCreateViewBinding(ViewGroup parent, int viewType);
    protected abstract void onBindView(BaseHolder<V> holder, T data, int dataPosition, int viewtype);
    protected abstract  int getItemType(T data, int dataPosition);
    protected abstract  boolean shouldDisplayInGrid(T data);
    public void setEditable( boolean editable ) {
        this.editable = editable;
    }

    public boolean getEditable() {
        return editable;
    }
}
