/*
 * A RecyclerView that draws its own small horizontal scrollbar. The bar is a fixed-width rounded
 * track centred near the bottom, with a thumb whose width and position follow the list's
 * horizontal scroll range, extent and offset. Sizes are held in pixels, converted from dp once in
 * init and again in each setter. A scroll listener invalidates the view so onDraw repaints the
 * thumb as the list moves. Nothing is drawn unless the adapter has items, the layout manager is a
 * horizontal LinearLayoutManager and the content is wider than the view.
 */
package com.valdavio.link.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdavio.link.R;

public class swCustomScrollbarRecycleView extends RecyclerView {
    private Paint progressPaint;    // 进度条画笔
    private Paint trackPaint;       // 轨道画笔
    /**
     * These defaults are in dp; init multiplies them by density.
     */
    private int scrollbarHeight = 4;        // 滚动条高度
    private int scrollbarRadius = 2;        // 滚动条圆角
    private int scrollbarWidth = 30;        // 滚动条宽度
    private int scrollbarMarginBottom = 8;  // 滚动条底部边距
    private int progressColor;              // 进度条颜色
    private int trackColor;                 // 轨道颜色

    private Context context;
    /**
     * Kept so the setters can convert their dp arguments to pixels.
     */
    private float density;

    public swCustomScrollbarRecycleView(Context context) {
        super(context);
        init(context);
    }

    public swCustomScrollbarRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public swCustomScrollbarRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // 获取屏幕密度
        density = getResources().getDisplayMetrics().density;

        // 转换尺寸为像素
        scrollbarHeight *= density;
        scrollbarRadius *= density;
        scrollbarWidth *= density;
        scrollbarMarginBottom *= density;

        progressColor = context.getColor(R.color.maincolor);
        trackColor = context.getColor(R.color.titlesubcolor);

        // 初始化画笔
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);

        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);


        // 添加滚动监听
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step triggers a redraw so the thumb follows the offset.
                invalidate();
            }
        });

        // 允许调用onDraw进行绘制
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // onDraw runs before the children are drawn, so items that reach into the bottom margin
        // are painted over the bar.
        drawHorizontalScrollbar(c);
    }

    private void drawHorizontalScrollbar(Canvas c) {
        // 获取适配器,如果适配器为空或者没有数据，则不绘制
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            return;
        }

        // 获取LayoutManager,如果不是LinearLayoutManager或者不是水平方向，则不绘制
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        // 判断是否为水平方向
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager.getOrientation() != HORIZONTAL) {
            return;
        }

        // 计算滚动范围
        int range = computeHorizontalScrollRange();
        int extent = computeHorizontalScrollExtent();
        int offset = computeHorizontalScrollOffset();

        // 如果内容不够滚动，则不需要绘制滚动条
        if (range <= extent) {
            return;
        }

        // 计算滚动条的位置和大小
        float scrollPercentage = (float) offset / (range - extent);

        // 轨道水平居中
        int centerX = getWidth() / 2;
        // The track is centred on the view. Each half is integer-divided, so an odd width loses
        // one pixel.
        int trackLeft = centerX - scrollbarWidth / 2;
        int trackRight = centerX + scrollbarWidth / 2;

        // 计算滚动条轨道的Y位置，考虑边距
        int trackY = getHeight() - getPaddingBottom() - scrollbarHeight - scrollbarMarginBottom;

        // 确保滚动条不会超出View的边界
        if (trackY < getPaddingTop()) {
            return;
        }

        // 绘制轨道
        RectF track = new RectF(
                trackLeft,
                trackY,
                trackRight,
                trackY + scrollbarHeight
        );
        // 绘制轨道圆角
        c.drawRoundRect(track, scrollbarRadius, scrollbarRadius, trackPaint);

        // 进度条长度按可见比例计算，最小20像素
        int progressWidth = Math.max(20, (int) (scrollbarWidth * ((float) extent / range)));

        // 计算进度条的位置
        int scrollBarX = trackLeft + (int) ((trackRight - progressWidth - trackLeft) * scrollPercentage);

        // 绘制进度条
        RectF progress = new RectF(
                scrollBarX,
                trackY,
                scrollBarX + progressWidth,
                trackY + scrollbarHeight
        );

        // 绘制进度条圆角
        c.drawRoundRect(progress, scrollbarRadius, scrollbarRadius, progressPaint);
    }

    // 设置进度条颜色
    public void setProgressColor(int color) {
        this.progressColor = color;
        if (progressPaint != null) {
            progressPaint.setColor(color);
        }
        invalidate();
    }

    // 设置轨道颜色
    public void setTrackColor(int color) {
        this.trackColor = color;
        if (trackPaint != null) {
            trackPaint.setColor(color);
        }
        invalidate();
    }

    // 设置滚动条高度
    public void setScrollbarHeight(int height) {
        // Each setter takes dp and stores pixels, truncated to int.
        this.scrollbarHeight = (int) (height * density);
        invalidate();
    }

    // 设置滚动条宽度
    public void setScrollbarWidth(int width) {
        this.scrollbarWidth = (int) (width * density);
        invalidate();
    }

    // 设置滚动条圆角
    public void setScrollbarRadius(int radius) {
        this.scrollbarRadius = (int) (radius * density);
        invalidate();
    }

    // 设置滚动条底部边距
    public void setScrollbarMarginBottom(int marginBottom) {
        this.scrollbarMarginBottom = (int) (marginBottom * density);
        invalidate();
    }
}
