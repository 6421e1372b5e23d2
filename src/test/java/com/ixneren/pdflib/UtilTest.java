/*
 * Checks Util's mapping between page and display coordinates: a page value is multiplied by the
 * scale and then moved by the offset's left and top, getRealPoint undoes both steps, and points
 * are rounded to two decimals.
 */
package com.ixneren.pdflib;

import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilTest {

    @Test
    public void displayRectsAndPointMapping() {
        RectF offset = new RectF(10, 20, 0, 0);
        // With scale 1.5 and offset (10, 20), the first rect maps as 50 * 1.5 + 10 = 85, 40 * 1.5
        // + 20 = 80, 60 * 1.5 + 10 = 100 and 48 * 1.5 + 20 = 92.
        ArrayList<RectF> rects = Util.getDisplayRects(new ArrayList<>(Arrays.asList(
                new RectF(50, 40, 60, 48), new RectF(0, 0, 1, 1))), 1.5f, offset);
        assertEquals(Arrays.asList(new RectF(85, 80, 100, 92), new RectF(10, 20, 11.5f, 21.5f)), rects);
        // A null list gives an empty list rather than null.
        assertTrue(Util.getDisplayRects(null, 2, offset).isEmpty());

        // Rounded to two decimals both ways; a null offset maps to the origin.
        assertEquals(new PointF(12.47f, 20), Util.getDisplayPoint(new PointF(1.2345f, 0), 2, offset));
        assertEquals(new PointF(), Util.getDisplayPoint(5, 5, 2, null));
        assertEquals(new PointF(50, 40), Util.getRealPoint(85, 80, offset, 1.5f));
        // (20 - 10) / 3 = 3.333 rounds to 3.33, and (20 - 20) / 3 gives 0.
        assertEquals(new PointF(3.33f, 0), Util.getRealPoint(20, 20, offset, 3));
    }
}
