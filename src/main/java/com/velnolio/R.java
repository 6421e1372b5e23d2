package com.velnolio;

public final class R {
    public static final class attr {
        public static final int center_drawable_size = 0x7f0101de;
        public static final int direction = 0x7f0101df;
        public static final int inside_color = 0x7f0101d7;
        public static final int max_progress = 0x7f0101db;
        public static final int outside_color = 0x7f0101d5;
        public static final int outside_radius = 0x7f0101d6;
        public static final int progress = 0x7f0101dc;
        public static final int progress_text_color = 0x7f0101d8;
        public static final int progress_text_size = 0x7f0101d9;
        public static final int progress_width = 0x7f0101da;
        public static final int show_text = 0x7f0101dd;
    }
    public static final class color {
        public static final int colorAccent = 0x7f0d001f;
        public static final int colorPrimary = 0x7f0d0022;
        public static final int colorPrimaryDark = 0x7f0d0023;
        public static final int inside_color = 0x7f0d0045;
    }
    public static final class id {
        public static final int bettermovementmethod_highlight_background_span = 0x7f0f0004;
        public static final int bottom = 0x7f0f0021;
        public static final int left = 0x7f0f0023;
        public static final int right = 0x7f0f0024;
        public static final int top = 0x7f0f0026;
    }
    public static final class string {
        public static final int app_name = 0x7f08003b;
        public static final int durationformatlong = 0x7f0800ac;
        public static final int durationformatshort = 0x7f0800ad;
    }
    public static final class style {
        public static final int fProgresDialog = 0x7f0a01a5;
    }
    public static final class styleable {
        public static final int[] custom_circle_progress_bar = { 0x7f0101d5, 0x7f0101d6, 0x7f0101d7, 0x7f0101d8, 0x7f0101d9, 0x7f0101da, 0x7f0101db, 0x7f0101dc, 0x7f0101dd, 0x7f0101de, 0x7f0101df };
        public static final int custom_circle_progress_bar_center_drawable_size = 9;
        public static final int custom_circle_progress_bar_direction = 10;
        public static final int custom_circle_progress_bar_inside_color = 2;
        public static final int custom_circle_progress_bar_max_progress = 6;
        public static final int custom_circle_progress_bar_outside_color = 0;
        public static final int custom_circle_progress_bar_outside_radius = 1;
        public static final int custom_circle_progress_bar_progress = 7;
        public static final int custom_circle_progress_bar_progress_text_color = 3;
        public static final int custom_circle_progress_bar_progress_text_size = 4;
        public static final int custom_circle_progress_bar_progress_width = 5;
        public static final int custom_circle_progress_bar_show_text = 8;
    }
}
