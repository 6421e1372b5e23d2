/*
 * Draws a circular progress indicator from styled attributes. The constructor reads every
 * appearance setting once into final fields. onMeasure asks for a square that fits the ring, its
 * stroke and the padding. onDraw paints the full ring, then the progress arc over it, then either
 * the centre drawable or a percentage label. After construction only progress and centerDrawable
 * change; setProgress and setCenterBitmap update them and call invalidate so onDraw runs again.
 */
package com.velnolio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.velnolio.R;

/**
 * Circular progress: a ring in inside_color with an arc in outside_color over it, starting at
 * direction and going clockwise, optionally a percentage text and a drawable in the centre.
 */
public class CustomCircleProgressBar extends View {

    // start angles of the arc for direction left, top, right, bottom
    private static final float[] START_ANGLES = {180f, 270f, 0f, 90f};

    private final int outsideColor;
    private final float outsideRadius;
    private final int insideColor;
    private final int progressTextColor;
    private final float progressTextSize;
    private final float progressWidth;
    private final int maxProgress;
    private final boolean showText;
    private final float centerDrawableSize;
    /**
     * Indexes START_ANGLES with a default of 1; onDraw treats any value outside 0..3 as 1 as well.
     */
    private final int direction;
    /**
     * Starts from the progress attribute, or 0 if it is absent; setProgress keeps every later
     * value within 0..maxProgress.
     */
    private int progress;
    /**
     * Null until setCenterBitmap is called; once set, it is drawn instead of the percentage text.
     */
    private Drawable centerDrawable;

    /**
     * One Paint serves the ring, the arc and the text, so each draw step sets the style, colour
     * and sizes it needs before it draws; no paint objects are created per frame.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Rect textBounds = new Rect();

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is read field by field and must be recycled once all reads are done.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.custom_circle_progress_bar, defStyleAttr, 0);
        outsideColor = a.getColor(R.styleable.custom_circle_progress_bar_outside_color,
                ContextCompat.getColor(context, R.color.colorPrimary));
        // The default radius of 60dp is also the default centre drawable size, so this field has
        // to be assigned before centerDrawableSize is read.
        outsideRadius = a.getDimension(R.styleable.custom_circle_progress_bar_outside_radius, dp(60));
        insideColor = a.getColor(R.styleable.custom_circle_progress_bar_inside_color,
                ContextCompat.getColor(context, R.color.inside_color));
        progressTextColor = a.getColor(R.styleable.custom_circle_progress_bar_progress_text_color,
                ContextCompat.getColor(context, R.color.colorPrimary));
        // The default is 14sp, so the text follows the user's font scale as well as screen
        // density.
        progressTextSize = a.getDimension(R.styleable.custom_circle_progress_bar_progress_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        progressWidth = a.getDimension(R.styleable.custom_circle_progress_bar_progress_width, dp(10));
        maxProgress = a.getInt(R.styleable.custom_circle_progress_bar_max_progress, 100);
        progress = a.getInt(R.styleable.custom_circle_progress_bar_progress, 0);
        showText = a.getBoolean(R.styleable.custom_circle_progress_bar_show_text, true);
        // The default size is outsideRadius, so the drawable spans half the ring's diameter, for
        // example 60px inside a 120px-wide circle.
        centerDrawableSize = a.getDimension(R.styleable.custom_circle_progress_bar_center_drawable_size, outsideRadius);
        direction = a.getInt(R.styleable.custom_circle_progress_bar_direction, 1);
        a.recycle();
    }

    /**
     * Converts dp to pixels with the current display metrics; at a density of 2.0, dp(60) gives
     * 120px.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sets the progress (0..max_progress) and redraws.
     */
    public void setProgress(int progress) {
        // Clamps the value before storing it: with a maximum of 100, 150 becomes 100 and -5
        // becomes 0.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    /**
     * Draws the drawable resource in the centre, at center_drawable_size.
     */
    public void setCenterBitmap(int drawableRes) {
        centerDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stroke is centred on the circle's path and sticks out progressWidth/2 on each side,
        // so one full stroke width is added to the diameter; a 60px radius with a 10px stroke
        // needs 130px. resolveSize then applies the parent's EXACTLY or AT_MOST limits.
        int size = (int) Math.ceil(2 * outsideRadius + progressWidth);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre comes from the whole view size without regard to padding, so unequal padding
        // does not move the ring off centre.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        paint.setColor(insideColor);
        // The full background ring is drawn first so that the arc drawn afterwards covers it.
        canvas.drawCircle(cx, cy, outsideRadius, paint);

        // Skips the arc when there is nothing to show; this also avoids dividing by a maxProgress
        // of zero.
        if (maxProgress > 0 && progress > 0) {
            paint.setColor(outsideColor);
            oval.set(cx - outsideRadius, cy - outsideRadius, cx + outsideRadius, cy + outsideRadius);
            float startAngle = START_ANGLES[direction >= 0 && direction < START_ANGLES.length ? direction : 1];
            // The sweep is computed in float: progress 25 of 100 gives 90 degrees clockwise from
            // the start angle.
            canvas.drawArc(oval, startAngle, 360f * progress / maxProgress, false, paint);
        }

        if (centerDrawable != null) {
            // Half the size is truncated to an int, so the bounds are a square centred on (cx, cy)
            // and may be one pixel smaller than centerDrawableSize.
            int half = (int) (centerDrawableSize / 2);
            centerDrawable.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            centerDrawable.draw(canvas);
        } else if (showText) {
            // Integer division rounds down: progress 1 of 3 gives "33%". A maxProgress of 0 shows
            // "0%".
            String text = (maxProgress > 0 ? progress * 100 / maxProgress : 0) + "%";
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(progressTextColor);
            paint.setTextSize(progressTextSize);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // x is shifted left by half the measured text width. The baseline sits half the
            // glyph-bounds height below cy, which centres the text vertically.
            canvas.drawText(text, cx - paint.measureText(text) / 2, cy + textBounds.height() / 2f, paint);
        }
    }
}
