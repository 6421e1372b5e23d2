/*
 * Keeps a bounded list of volume levels and draws them newest first from the right edge.
 * addSpectrum clamps each level and trims the list to what the current width can hold; onDraw
 * scales each bar's height by its level.
 */
package com.ixneren.genius.book.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音音量条：每次addSpectrum追加一根竖条（0-19级），新条在右，超出宽度的旧条从左边移出
 */
public class SpectrumView extends View {

    private static final int MAX_LEVEL = 20;

    private final List<Integer> mSpectrums = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarWidth;
    private final float mBarGap;

    public SpectrumView(Context context) {
        this(context, null);
    }

    public SpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mBarWidth = 2 * density;
        mBarGap = 2 * density;
        mPaint.setColor(Color.parseColor("#1E88E5"));
    }

    /**
     * 追加一根音量条
     *
     * @param level 音量级别，0-19
     */
    public void addSpectrum(int level) {
        // Levels outside 0..19 are clamped, so 25 becomes 19 and -3 becomes 0.
        mSpectrums.add(Math.max(0, Math.min(level, MAX_LEVEL - 1)));
        // 未布局时宽度为0，只留最新一根
        int max = Math.max(getMaxCount(), 1);
        while (mSpectrums.size() > max) {
            mSpectrums.remove(0);
        }
        invalidate();
    }

    /**
     * 清空所有音量条
     */
    public void clearAllSpectrum() {
        mSpectrums.clear();
        invalidate();
    }

    private int getMaxCount() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // n bars need n bar widths and n-1 gaps. With density 2 (bar and gap each 4 px) and 100 px
        // of width, (100+4)/8 gives 13 bars.
        return (int) ((width + mBarGap) / (mBarWidth + mBarGap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerY = getPaddingTop() + height / 2;
        float right = getWidth() - getPaddingRight();
        for (int i = mSpectrums.size() - 1, n = 0; i >= 0; i--, n++) {
            // Height grows linearly with level: level 0 gets 1/20 of the height and level 19 gets
            // all of it, but a bar is never shorter than one bar width.
            float barHeight = Math.max(mBarWidth, height * (mSpectrums.get(i) + 1) / MAX_LEVEL);
            float barRight = right - n * (mBarWidth + mBarGap);
            canvas.drawRect(barRight - mBarWidth, centerY - barHeight / 2, barRight, centerY + barHeight / 2, mPaint);
        }
    }
}
