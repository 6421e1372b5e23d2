/*
 * Turns raw touch events on a TextView into link clicks and long clicks. ACTION_DOWN finds the
 * ClickableSpan under the finger, highlights it and schedules a long-press Runnable on the view.
 * Moving off that span, lifting or cancelling removes the Runnable and the highlight. A click
 * fires on UP only when the finger lifts on the span it went down on and the long press has not
 * run. The highlight span lives in a view tag, so each TextView's highlight is found on that view.
 */
package com.velnolio.utils;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.velnolio.R;

/**
 * Link movement method that hands link clicks and long clicks to listeners and highlights the
 * touched link while the finger is down.
 */
public class BetterLinkMovementMethod extends LinkMovementMethod {

    public interface OnLinkClickListener {
        /**
         * @return true when handled; false lets the link open itself
         */
        boolean onClick(TextView textView, String url);
    }

    public interface OnLinkLongClickListener {
        /**
         * @return true when handled; false passes the long press on to the TextView
         */
        boolean onLongClick(TextView textView, String url);
    }

    private OnLinkClickListener onLinkClickListener;
    private OnLinkLongClickListener onLinkLongClickListener;
    private final RectF touchedLineBounds = new RectF();
    /**
     * Span touched at ACTION_DOWN; set back to null when the finger leaves it or the gesture ends,
     * which blocks the click on UP.
     */
    private ClickableSpan spanUnderTouchOnActionDown;
    /**
     * Set by the long-press Runnable so the following ACTION_UP does not also fire a click.
     */
    private boolean wasLongPressRegistered;
    /**
     * Kept so it can be removed from the view's queue when the gesture ends before the long-press
     * timeout.
     */
    private Runnable longPressRunnable;

    /**
     * Adds the links of linkifyMask (Linkify constants) to the text and installs a new instance.
     */
    public static BetterLinkMovementMethod linkify(int linkifyMask, TextView textView) {
        BetterLinkMovementMethod movementMethod = new BetterLinkMovementMethod();
        Linkify.addLinks(textView, linkifyMask);
        textView.setMovementMethod(movementMethod);
        return movementMethod;
    }

    public BetterLinkMovementMethod setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClickListener = listener;
        return this;
    }

    public BetterLinkMovementMethod setOnLinkLongClickListener(OnLinkLongClickListener listener) {
        this.onLinkLongClickListener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(final TextView textView, final Spannable text, MotionEvent event) {
        ClickableSpan span = findClickableSpanUnderTouch(textView, text, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts clean, whatever the last one left behind.
                wasLongPressRegistered = false;
                spanUnderTouchOnActionDown = span;
                if (span == null) {
                    // Returning false when not over a link leaves the touch to other handling, and
                    // later events see a null down span.
                    return false;
                }
                highlightUrl(textView, span, text);
                final ClickableSpan pressed = span;
                // Captures the span pressed at DOWN, so the long press reports that link even if
                // the finger has since moved slightly within it.
                longPressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        wasLongPressRegistered = true;
                        textView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        removeUrlHighlight(textView, text);
                        String url = getUrl(text, pressed);
                        // The TextView's own long click runs when no listener is set or the
                        // listener returns false.
                        if (onLinkLongClickListener == null || !onLinkLongClickListener.onLongClick(textView, url)) {
                            textView.performLongClick();
                        }
                    }
                };
                // Runs on the view's thread after the system long-press timeout unless
                // cancelLongPress removes it first.
                textView.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;

            case MotionEvent.ACTION_UP:
                boolean touchStartedOverLink = spanUnderTouchOnActionDown != null;
                // Identity comparison: lifting on a different link, or on no link, gives no click.
                if (!wasLongPressRegistered && span != null && span == spanUnderTouchOnActionDown) {
                    String url = getUrl(text, span);
                    if (onLinkClickListener == null || !onLinkClickListener.onClick(textView, url)) {
                        span.onClick(textView);
                    }
                }
                cleanUp(textView, text);
                // UP is consumed only when the gesture began on a link and still counts as on it,
                // since MOVE clears the down span when the finger leaves.
                return touchStartedOverLink;

            case MotionEvent.ACTION_MOVE:
                // Comparison by reference: the same span stays the same object while the finger
                // moves within it.
                if (span != spanUnderTouchOnActionDown) {
                    // the finger left the link: neither click nor long click
                    cancelLongPress(textView);
                    removeUrlHighlight(textView, text);
                    spanUnderTouchOnActionDown = null;
                }
                return spanUnderTouchOnActionDown != null;

            case MotionEvent.ACTION_CANCEL:
                cleanUp(textView, text);
                return false;

            default:
                return false;
        }
    }

    private void cleanUp(TextView textView, Spannable text) {
        cancelLongPress(textView);
        removeUrlHighlight(textView, text);
        spanUnderTouchOnActionDown = null;
        wasLongPressRegistered = false;
    }

    private void cancelLongPress(TextView textView) {
        if (longPressRunnable != null) {
            textView.removeCallbacks(longPressRunnable);
            longPressRunnable = null;
        }
    }

    private ClickableSpan findClickableSpanUnderTouch(TextView textView, Spannable text, MotionEvent event) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return null;
        }
        // Touch coordinates are turned into layout coordinates by removing the padding and adding
        // the scroll offset.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        touchedLineBounds.set(layout.getLineLeft(line), layout.getLineTop(line),
                layout.getLineRight(line), layout.getLineBottom(line));
        // getOffsetForHorizontal snaps to the nearest character even in the empty space right of a
        // short line, so taps outside the line's drawn bounds are rejected here.
        if (!touchedLineBounds.contains(x, y)) {
            return null;
        }
        ClickableSpan[] spans = text.getSpans(offset, offset, ClickableSpan.class);
        // When spans overlap at the offset, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }

    private static String getUrl(Spannable text, ClickableSpan span) {
        if (span instanceof URLSpan) {
            return ((URLSpan) span).getURL();
        }
        // Spans that are not URLSpans report the text they cover instead of a URL.
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    private static void highlightUrl(TextView textView, ClickableSpan span, Spannable text) {
        // Any earlier highlight is removed first, so a view carries at most one.
        removeUrlHighlight(textView, text);
        BackgroundColorSpan highlight = new BackgroundColorSpan(textView.getHighlightColor());
        text.setSpan(highlight, text.getSpanStart(span), text.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Stored in the view's tag so removeUrlHighlight can find the exact span object to remove.
        textView.setTag(R.id.bettermovementmethod_highlight_background_span, highlight);
    }

    private static void removeUrlHighlight(TextView textView, Spannable text) {
        Object highlight = textView.getTag(R.id.bettermovementmethod_highlight_background_span);
        // The instanceof test also covers the case where no tag was set.
        if (highlight instanceof BackgroundColorSpan) {
            text.removeSpan(highlight);
            textView.setTag(R.id.bettermovementmethod_highlight_background_span, null);
        }
    }
}
