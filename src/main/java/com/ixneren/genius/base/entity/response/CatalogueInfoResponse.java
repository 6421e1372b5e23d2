/*
 * Read-only view of one catalogue chapter: a name, a page range and its sections, each section
 * with its own name and page range. There are no setters, so the values are filled from outside.
 */
package com.ixneren.genius.base.entity.response;

import java.util.List;

/**
 * 教材目录中的一章（GeniusBookItem 的 contents 项），含各节。
 */
public class CatalogueInfoResponse {
    private String name;
    /**
     * Stays 0 when the data has no value, as do both end_page fields.
     */
    private int start_page;
    private int end_page;
    /**
     * Null when the chapter has no sections listed.
     */
    private List<SubItemBean> sub_item;

    public String getName() {
        return name;
    }

    public int getStart_page() {
        return start_page;
    }

    public int getEnd_page() {
        return end_page;
    }

    public List<SubItemBean> getSub_item() {
        return sub_item;
    }

    public static class SubItemBean {
        private String name;
        private int start_page;
        private int end_page;

        public String getName() {
            return name;
        }

        public int getStart_page() {
            return start_page;
        }

        public int getEnd_page() {
            return end_page;
        }
    }
}
