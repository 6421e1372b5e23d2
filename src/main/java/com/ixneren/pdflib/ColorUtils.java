package com.ixneren.pdflib;

/**
 * Colour helpers for annotation drawing.
 */
public class ColorUtils {

    /**
     * The same alpha as the live selection (UnderLineAnnotationLayer, 0x55), so text stays
     * readable under a highlight.
     */
    private static final int HIGHLIGHT_ALPHA = 0x55;

    /**
     * Keeps the RGB of color and replaces its alpha: 0xFFCC0000 gives 0x55CC0000.
     */
    public static int getColorWithAlpha(int color) {
        return (HIGHLIGHT_ALPHA << 24) | (color & 0x00FFFFFF);
    }
}
