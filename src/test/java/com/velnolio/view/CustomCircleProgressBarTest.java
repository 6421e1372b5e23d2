/*
 * Draws CustomCircleProgressBar in native graphics mode, with colours, radius and stroke set
 * through attributes, and reads single pixels on the ring. The test measures, lays out, then
 * renders a fresh bitmap after each setProgress. This shows how far the outside-colour arc reaches
 * from the top.
 */
package com.velnolio.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.velnolio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomCircleProgressBarTest {

    /**
     * Renders the whole view into a new bitmap on each call, so the pixel reflects the current
     * progress.
     */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void arcFollowsSetProgressFromItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.outside_color, "#FF0000")
                .addAttribute(R.attr.inside_color, "#0000FF")
                .addAttribute(R.attr.outside_radius, "40px")
                .addAttribute(R.attr.progress_width, "8px")
                .addAttribute(R.attr.show_text, "false")
                .addAttribute(R.attr.direction, "top")
                .build();
        CustomCircleProgressBar bar = new CustomCircleProgressBar(RuntimeEnvironment.getApplication(), attrs);
        bar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With unspecified specs the size comes from the attributes: 2 * 40 + 8 = 88.
        assertEquals(88, bar.getMeasuredWidth());
        bar.layout(0, 0, 88, 88);

        // ring points: right (3 o'clock) and left (9 o'clock) of the centre (44, 44)
        assertEquals(Color.BLUE, pixel(bar, 84, 44));
        bar.setProgress(50);
        // Half progress starting at the top reaches 3 o'clock but not 9 o'clock, which still shows
        // the inside colour.
        assertEquals(Color.RED, pixel(bar, 84, 44));
        assertEquals(Color.BLUE, pixel(bar, 4, 44));
        bar.setProgress(100);
        // Full progress carries the arc round to the 9 o'clock point as well.
        assertEquals(Color.RED, pixel(bar, 4, 44));
    }
}
