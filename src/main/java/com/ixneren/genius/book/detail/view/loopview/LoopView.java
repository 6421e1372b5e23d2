/*
 * Holds a list of strings and a scroll offset, totalScrollY, measured from initPosition. Dragging
 * changes the offset directly; a release or fling hands it to smoothScrollTo, which snaps to a
 * whole item. If the snap is not interrupted, onScrollStopped sets selectedItem and posts the
 * callback. onDraw derives the visible rows from the same offset, through indexAt.
 */
package com.ixneren.genius.book.detail.view.loopview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动的文字列表，中间一行为选中项。
 * 拖动或快速滑动后停在最近的一项上，再通过 OnItemSelectedRunnable 回调选中下标。
 */
public class LoopView extends View {

    /**
     * Number of rows shown at the default measured height; onDraw paints one extra row on each
     * side to cover partial rows.
     */
    private static final int VISIBLE_ITEMS = 7;

    OnItemSelectedListener onItemSelectedListener;

    private List<String> items = new ArrayList<>();
    private boolean isLoop = true;
    private int initPosition;
    private int selectedItem;
    /**
     * 相对 initPosition 的滚动距离(px)，向列表后方为正
     */
    private float totalScrollY;
    private final float itemHeight;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private final GestureDetector gestureDetector;
    private ValueAnimator animator;
    private float lastY;
    private boolean flinging;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemHeight = textSize * 2.2f;
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(0xffafafaf);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(0xff313131);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(Color.LTGRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The detector runs before the switch, so this is set before ACTION_UP is handled,
                // and the release does not also snap and replace the fling.
                flinging = true;
                // 惯性距离取速度的0.2秒
                smoothScrollTo(totalScrollY - velocityY * 0.2f);
                return true;
            }
        });
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        totalScrollY = 0;
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition < 0 ? 0 : initPosition;
        selectedItem = this.initPosition;
        totalScrollY = 0;
        invalidate();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    private int indexAt(int offset) {
        int index = initPosition + offset;
        int size = items.size();
        if (isLoop) {
            // The double modulo keeps negative offsets in range: size 5 and index -1 give 4. In
            // loop mode this must not run on an empty list, since the modulo would divide by zero.
            // Non-loop indices are returned unchecked for the caller to skip.
            return ((index % size) + size) % size;
        }
        return index;
    }

    private float clamp(float scrollY) {
        if (isLoop || items.isEmpty()) {
            return scrollY;
        }
        // The bounds put item 0 or the last item at the center; with initPosition 2, five items
        // and 50 px rows, the range is -100..100.
        float min = -initPosition * itemHeight;
        float max = (items.size() - 1 - initPosition) * itemHeight;
        return Math.max(min, Math.min(max, scrollY));
    }

    /**
     * 滚到离 target 最近的一项，停下后回调
     */
    private void smoothScrollTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Rounds to the nearest whole row before clamping, so 130 px with 50 px rows ends at 150.
        float end = clamp(Math.round(target / itemHeight) * itemHeight);
        animator = ValueAnimator.ofFloat(totalScrollY, end);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalScrollY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A cancel is still followed by onAnimationEnd, so this flag stops an interrupted
            // scroll from reporting a selection.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared even after a cancel, so the next release can snap again.
                flinging = false;
                if (!canceled) {
                    onScrollStopped();
                }
            }
        });
        animator.start();
    }

    private void onScrollStopped() {
        if (items.isEmpty()) {
            return;
        }
        selectedItem = indexAt(Math.round(totalScrollY / itemHeight));
        if (onItemSelectedListener != null) {
            // Posted rather than called directly, so the listener runs after this animation
            // callback returns.
            post(new OnItemSelectedRunnable(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops any snap or fling in progress without reporting a selection,
                // because the canceled flag suppresses it.
                if (animator != null) {
                    animator.cancel();
                }
                flinging = false;
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes lastY minus the new Y positive, which scrolls toward
                // later items.
                totalScrollY = clamp(totalScrollY + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                break;
            default:
                // Any other action, including up and cancel, snaps to the nearest item unless a
                // fling has already started its own animation.
                if (!flinging) {
                    smoothScrollTo(totalScrollY);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
        // first is the row offset at or above the center, and fraction is how far past it the list
        // has moved. Example: an offset of 75 with 50 px rows gives first 1 and fraction 25, so
        // that item is drawn 25 px above center.
        int first = (int) Math.floor(totalScrollY / itemHeight);
        float fraction = totalScrollY - first * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = indexAt(first + i);
            // Out-of-range indices occur only in non-loop mode, and those rows are left blank.
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - fraction;
            // Only the row within half a row of the center uses the center paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
            // Subtracting the mean of ascent and descent centers the glyphs vertically on y.
            canvas.drawText(items.get(index), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
