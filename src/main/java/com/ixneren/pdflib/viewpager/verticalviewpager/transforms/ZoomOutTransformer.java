/*
 * Fades pages during a swipe and shifts them vertically like DefaultTransformer. It also shrinks
 * pages on the (-1, 0) side, down to MIN_SCALE.
 */
package com.ixneren.pdflib.viewpager.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutTransformer implements ViewPager.PageTransformer {
    /*
     * 自定义的pageTransformer，实现该接口即可。实现动画的相关的逻辑
     */
    private static final float MIN_SCALE = 0.9f;
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        float alpha = 0 ;

        if (0 <= position && position <= 1) {
            // [0,1]
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            // (-1,0)
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Each margin is half the length lost to scaling: on a 1000-high page at factor 0.9,
            // the vertical margin is 50.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            if (position<0) {
                view.setTranslationX(horzMargin-vertMargin/2);
            } else {
                view.setTranslationX(-horzMargin+vertMargin/2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            alpha = (position + 1);

        }

        view.setAlpha(alpha);
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(view.getHeight() * position);
    }
}
