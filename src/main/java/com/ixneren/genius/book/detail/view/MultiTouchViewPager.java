/*
 * A ViewPager whose touch interception survives an IllegalArgumentException thrown by the
 * superclass. The exception is printed and the event is not intercepted, so it goes on to the
 * child views. The PatchProxy check may return a redirected result before any of this runs.
 */
package com.ixneren.genius.book.detail.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MultiTouchViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1305, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // This is reached only after the superclass threw. Returning false means the pager does
        // not take over the gesture on this event.
        return false;
    }
}
