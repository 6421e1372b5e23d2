/*
 * Turns the ViewPager's horizontal paging into vertical paging. Touch coordinates are swapped
 * between the axes and scaled to the view's size before the base class sees them. The
 * DefaultTransformer set in the constructor moves pages along the vertical axis to match.
 */
package com.ixneren.pdflib.viewpager.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixneren.pdflib.viewpager.verticalviewpager.transforms.DefaultTransformer;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
        this.setBackgroundDrawable(null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundDrawable(null);
        setPageTransformer(false,new DefaultTransformer());
    }


    private MotionEvent swapTouchEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // On a 1000 x 2000 view, a touch at (200, 1500) becomes (750, 400), so a vertical drag
        // reads as a horizontal one.
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;
        event.setLocation(swappedX, swappedY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        try {
            intercepted = super.onInterceptTouchEvent(swapTouchEvent(ev));
            // Swapping a second time restores the original coordinates, (750, 400) back to (200,
            // 1500), for the child views.
            swapTouchEvent(ev);
        }catch(IllegalArgumentException e){}
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapTouchEvent(ev));
    }

}
