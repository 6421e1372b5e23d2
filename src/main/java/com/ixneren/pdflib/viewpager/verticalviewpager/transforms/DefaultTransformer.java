/*
 * Fades pages during a swipe and cancels the pager's horizontal offset with an equal vertical one,
 * so pages slide vertically.
 */
package com.ixneren.pdflib.viewpager.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {

    public void transformPage(View view, float position) {
        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            // Outside (-1, 1], alpha stays 0, which hides pages that are off screen.
            alpha = position + 1;
        }
        view.setAlpha(alpha);
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(view.getHeight() * position);
    }

}
