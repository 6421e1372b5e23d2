/*
 * Converts dp to pixels, rounding half up: 10 dp at density 1.5 gives 15.
 */
package com.velnolio.utils;

import android.content.Context;

/**
 * Unit conversion.
 */
public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
