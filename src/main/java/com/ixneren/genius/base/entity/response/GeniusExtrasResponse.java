/*
 * Holds textbook exercise icons: one page size shared by all entries, then for each page a list of
 * icons. Each icon has a jump target, an image address, and a position and size measured relative
 * to the page. All values are read-only through getters.
 */
package com.ixneren.genius.base.entity.response;

import java.util.List;

/**
 * 教材练习图标：页面尺寸，及各页的图标（跳转地址、图标地址、相对页面的位置和大小）。
 */
public class GeniusExtrasResponse {
    /**
     * Reference size for the icon x, y, w and h values; 0 when absent.
     */
    private float pageWidth;
    private float pageHeight;
    private List<PagesBean> pages;

    public float getPageWidth() {
        return pageWidth;
    }

    public float getPageHeight() {
        return pageHeight;
    }

    public List<PagesBean> getPages() {
        return pages;
    }

    public static class PagesBean {
        /**
         * Page number these icons sit on.
         */
        private int page;
        private List<IconsBean> icons;

        public int getPage() {
            return page;
        }

        public List<IconsBean> getIcons() {
            return icons;
        }

        public static class IconsBean {
            /**
             * Jump target opened from the icon, while icon holds the image address.
             */
            private String act;
            private String icon;
            private float x;
            private float y;
            private float w;
            private float h;

            public String getAct() {
                return act;
            }

            public String getIcon() {
                return icon;
            }

            public float getX() {
                return x;
            }

            public float getY() {
                return y;
            }

            public float getW() {
                return w;
            }

            public float getH() {
                return h;
            }
        }
    }
}
