/*
 * A slide-to-verify control. The user drags a rounded slider along a rounded track, and letting go
 * at 90% or more of the travel marks the view verified. onSizeChanged works out the slider size
 * and travel limit from the view size. onTouchEvent moves the slider and decides the outcome on
 * release, and onDraw paints the track, hint text, slider and arrow icon from the shared position
 * fields. Progress and outcomes go to an optional OnVerifyListener, and reset and setVerified
 * change the state from code.
 */
package com.valdavio.link.customView;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valdavio.link.R;

public class View_slideVerify extends View {


    /**
     * Used as the corner radius for both the track and the slider.
     */
    private float cornerRadius; // 圆角半径

    // 画笔对象
    private Paint bgPaint;      // 背景画笔
    private Paint sliderPaint;  // 滑块画笔
    private Paint textPaint;    // 文字画笔

    // 矩形对象
    private RectF bgRect;       // 背景矩形
    private RectF sliderRect;   // 滑块矩形

    // 状态变量
    private boolean isVerified = false;  // 验证状态
    private boolean isSliding = false;   // 是否正在滑动

    private int width;      // 视图宽度
    private int height;     // 视图高度
    /**
     * Not a screen position but the gap between the finger and the slider's left edge at
     * ACTION_DOWN, so the slider keeps the same grip point while it is dragged.
     */
    private float startX;   // 滑动起始X坐标
    /**
     * Left edge of the slider in view pixels. It starts at sliderpadding, a drag clamps it to
     * 0..maxSlideDistance, and every change is copied into sliderRect.
     */
    private float sliderX;  // 滑块当前X坐标

    private String hintText;           // 提示文字
    private int bgColor;               // 背景颜色
    private int sliderColor;           // 滑块颜色
    private int textColor;             // 文字颜色
    private float textSize;            // 文字大小
    private float sliderpadding;       // 滑块内边距
    private int imgArrow;              // 滑块箭头图标资源ID
    /**
     * Set in onSizeChanged to height minus padding; the slider is drawn square.
     */
    private int sliderSize;            // 滑块尺寸
    /**
     * Largest sliderX a drag can reach. Progress and the 90% success threshold are measured
     * against it.
     */
    private float maxSlideDistance;    // 最大滑动距离

    // 验证监听器
    private OnVerifyListener verifyListener;

    public View_slideVerify(@NonNull Context context) {
        this(context, null);
    }

    public View_slideVerify(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public View_slideVerify(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to an app resource when the layout does not set it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.View_slideVerify, defStyleAttr, 0);

        try {
            // 获取视图属性
            bgColor = ta.getColor(R.styleable.View_slideVerify_verify_bgColor, ContextCompat.getColor(getContext(), R.color.linecolor));
            sliderColor = ta.getColor(R.styleable.View_slideVerify_verify_sliderColor, ContextCompat.getColor(getContext(), R.color.maincolor));
            imgArrow = ta.getResourceId(R.styleable.View_slideVerify_verify_imgArrow, R.mipmap.swlogin_sld_block);
            // getDimension returns pixels, so the dp5 fallback is also taken as a pixel offset.
            sliderpadding = ta.getDimension(R.styleable.View_slideVerify_verify_sliderPadding,
                    context.getResources().getDimensionPixelOffset(R.dimen.dp5));
            textColor = ta.getColor(R.styleable.View_slideVerify_verify_textColor, ContextCompat.getColor(getContext(), R.color.titletxcolor));
            textSize = ta.getDimension(R.styleable.View_slideVerify_verify_textSize,
                    context.getResources().getDimensionPixelOffset(R.dimen.sp15));
            cornerRadius = ta.getDimension(R.styleable.View_slideVerify_verify_cornerRadius,
                    context.getResources().getDimensionPixelOffset(R.dimen.dp10));
            hintText = ta.getString(R.styleable.View_slideVerify_verify_text);
            // With no text attribute, the string resource is used, so hintText is never null after
            // construction.
            if (hintText == null) {
                hintText = context.getString(R.string.login_verifytx);
            }
        } finally {
            // In finally so the TypedArray is released even if reading an attribute throws.
            ta.recycle();
        }

        // 初始化画笔
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);

        sliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sliderPaint.setColor(sliderColor);
        sliderPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // With CENTER alignment, the x passed to drawText is the horizontal centre of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 初始化矩形
        bgRect = new RectF();
        sliderRect = new RectF();

        // 初始化起始位置
        sliderX = sliderpadding;
    }

    /**
     * 尺寸改变回调
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Example: width 300, height 50, padding 5 gives sliderSize 45 and maxSlideDistance 300 -
        // 45 - 10 = 245.
        sliderSize = h - (int) sliderpadding;
        maxSlideDistance = w - sliderSize - sliderpadding * 2;

        // 设置背景矩形
        bgRect.set(0, 0, w, h);

        // 设置滑块矩形
        sliderRect.set(sliderX, sliderpadding, sliderX + sliderSize, sliderSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景圆角矩形
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint);

        // 绘制提示文字
        if (!isVerified) {
            String text;
            // The hint is hidden while a drag is in progress.
            if (!isSliding) {
                text = hintText;
            } else {
                text = "";
            }
            // Moves the baseline so the text is vertically centred. Example: height 50, ascent
            // -14, descent 4 gives 25 - (-10 / 2) = 30.
            float dy = height / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, width / 2, dy, textPaint);
        } else {
            // Once verified, the hint is always shown, because isSliding is not checked in this
            // branch.
            float dy = height / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(hintText, width / 2, dy, textPaint);
        }

        // 绘制滑块
        canvas.drawRoundRect(sliderRect, cornerRadius, cornerRadius, sliderPaint);

        // 绘制箭头图标
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgArrow);
        if (bitmap != null) {
            // Example: sliderSize 45 and a 25 px wide bitmap place the icon 10 px in from the
            // slider's left edge.
            float iconLeft = sliderRect.left + (sliderSize - bitmap.getWidth()) / 2;
            float iconTop = sliderRect.top + (sliderSize - bitmap.getHeight()) / 2;
            canvas.drawBitmap(bitmap, iconLeft, iconTop, null);
        }

    }

    /**
     * 触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once verified, every touch is consumed and ignored until reset or setVerified(false).
        if (isVerified) {
            return true;
        }

        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press that lands on the slider starts a drag. Returning true keeps the
                // later MOVE and UP events coming to this view.
                if (sliderRect.contains(x, event.getY())) {
                    isSliding = true;
                    startX = x - sliderX;
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isSliding) {
                    sliderX = x - startX;
                    // Clamps to 0..maxSlideDistance so the slider cannot leave the track.
                    if (sliderX < 0) sliderX = 0;
                    if (sliderX > maxSlideDistance) sliderX = maxSlideDistance;

                    sliderRect.left = sliderX;
                    sliderRect.right = sliderX + sliderSize;

                    // 计算滑动进度（0-1）
                    float progress = sliderX / maxSlideDistance;

                    // 通知监听器进度更新
                    if (verifyListener != null) {
                        verifyListener.onSlideProgress(progress);
                    }

                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isSliding) {
                    isSliding = false;
                    // Example: with maxSlideDistance 245, a release at 220.5 or beyond counts as
                    // success. CANCEL is judged the same way as UP.
                    if (sliderX >= maxSlideDistance * 0.9) {
                        verifySuccess();
                    } else {
                        // A short release animates back to the start and reports failure.
                        resetSlider();
                        if (verifyListener != null) {
                            verifyListener.onVerifyFailed();
                        }
                    }
                }
                break;
        }

        // Reached for presses off the slider and after every MOVE, UP or CANCEL.
        return super.onTouchEvent(event);
    }

    /**
     * 验证成功
     */
    private void verifySuccess() {
        // Set before the animation so touches made during it are already ignored.
        isVerified = true;
        ValueAnimator animator = ValueAnimator.ofFloat(sliderX, maxSlideDistance);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            sliderX = (float) animation.getAnimatedValue();
            sliderRect.left = sliderX;
            sliderRect.right = sliderX + sliderSize;
            invalidate();
        });
        animator.start();

        // The listener hears of success right after the animation starts, not when it ends.
        if (verifyListener != null) {
            verifyListener.onVerifySuccess();
        }
    }

    /**
     * 重置验证控件
     */
    public void reset() {
        // The flag is cleared first so drawing and touch handling go back to the unverified state
        // while the slider animates home.
        isVerified = false;
        resetSlider();
        invalidate();
    }

    /**
     * 重置滑动位置
     */
    private void resetSlider() {
        // 创建从当前位置到0的动画
        ValueAnimator animator = ValueAnimator.ofFloat(sliderX, 0);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(animation -> {
            sliderX = (float) animation.getAnimatedValue();
            // 到达起点时加上padding值
            if (sliderX <= 0) {
                sliderX += sliderpadding;
            }
            sliderRect.left = sliderX;
            sliderRect.right = sliderX + sliderSize;
            invalidate();
        });

        animator.start();
    }

    /**
     * 验证监听接口
     */
    public interface OnVerifyListener {
        void onSlideProgress(float progress);

        void onVerifySuccess();

        void onVerifyFailed();
    }

    /**
     * 设置验证监听器
     */
    public void setOnVerifyListener(OnVerifyListener listener) {
        this.verifyListener = listener;
    }

    public boolean isVerified() {
        return isVerified;
    }

    /**
     * true jumps the slider to the end with no animation and no listener call, while false
     * animates it back to the start.
     */
    public void setVerified(boolean verified) {
        this.isVerified = verified;
        if (!verified) {
            resetSlider();
        } else {
            // Relies on maxSlideDistance from onSizeChanged, which is still 0 before the first
            // layout.
            sliderX = maxSlideDistance;
            sliderRect.left = sliderX;
            sliderRect.right = sliderX + sliderSize;
        }
        invalidate();
    }


    /**
     * Takes effect on the next draw, whenever no drag is in progress.
     */
    public void setHintText(String text) {
        this.hintText = text;
        invalidate();
    }

    public void setSliderColor(int color) {
        this.sliderColor = color;
        sliderPaint.setColor(color);
        invalidate();
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        bgPaint.setColor(color);
        invalidate();
    }
}
