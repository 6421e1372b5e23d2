/*
 * Holds a book's metadata as a serializable, sortable record, along with nested beans for
 * downloadable extras, per-page regions and a two-level table of contents. Most fields are plain
 * strings with getters and setters. In the outer class, only getFilePath, getDecodedPath,
 * compareTo, toString, equals and hashCode compute anything. equals and hashCode both key on
 * book_id, so a HashSet keeps at most one item per id, and two items whose ids are both null count
 * as the same. Of those six methods, all but hashCode first call PatchProxy.proxy with
 * changeQuickRedirect. When an installed patch supports the call, its result is returned instead
 * of the method's body.
 */
package com.ixneren.genius.base.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixneren.genius.utils.GeniusBookUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeniusBookItem implements Serializable, Comparable<GeniusBookItem> {

    /**
     * Static, so one value is shared by every GeniusBookItem; each nested class declares its own
     * separate field. PatchProxy.proxy reads it, and only when an installed patch covers the
     * method does result.isSupported come back true and the patched result replace the body that
     * follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pinned so that items serialized earlier still read back; changing it makes ObjectInputStream
     * reject those bytes with InvalidClassException. Each nested class pins its own value the same
     * way.
     */
    private static final long serialVersionUID = -8399334843366047038L;
    private String book_id;
    private String book_full_name;
    private String book_short_name;
    private String author;
    private String subject;
    /**
     * Written only by setDecodedPath and the full constructor. toString reads it raw, so an unset
     * value prints as null there, not as the empty string the getter gives.
     */
    private String decodedPath;
    private String apply_grade;
    private String grade;
    private String school_term;
    private String school_year;
    private String school_year_term;
    private String year;
    private String cover_download_url;
    private String book_download_url;
    private String md5;
    private String is_used;
    private String file_name;
    private String update_time;
    /**
     * Holds instances of the inner class Extra, each of which keeps a reference to the
     * GeniusBookItem it was created through.
     */
    private ArrayList<Extra> extras;
    /**
     * Per-page layout data; its count is stored apart from its pages list and may differ from that
     * list's size.
     */
    private ResourcesBean resources;
    private String textbook_type;
    /**
     * Top-level table-of-contents entries, each with its own page range and sub-items.
     */
    private ArrayList<ContentsBean> contents;
    /**
     * Flag to indicate current read book.
     */
    public boolean current;
    /**
     * Public and also reachable through getBody_start_page and setBody_start_page; both routes
     * read and write this one field. It stays 0 when the no-argument constructor is used and
     * nothing sets it.
     */
    public int body_start_page;

    public void setDecodedPath(String decodedPath) {
        this.decodedPath = decodedPath;
    }

    /**
     * Leaves every field at its default (null strings and lists, false, 0), for filling the item
     * later through setters.
     */
    public GeniusBookItem() {
    }

    /**
     * Parameters do not follow field order: current and body_start_page come right after the
     * names, and decodedPath sits between extras and resources, so positional calls must match
     * this list exactly. Lists and beans passed in are stored by reference, so later changes the
     * caller makes to them show up in this item.
     */
    public GeniusBookItem(String book_id, String book_full_name, String book_short_name,
                          boolean current, int body_start_page, String author, String subject, String apply_grade, String grade, String school_term, String school_year,
                          String school_year_term, String year, String cover_download_url, String book_download_url, String md5, String is_used,
                          String file_name, String update_time, ArrayList<Extra> extras, String decodedPath, ResourcesBean resources,
                          String textbook_type, ArrayList<ContentsBean> contents) {
        this.book_id = book_id;
        this.book_full_name = book_full_name;
        this.book_short_name = book_short_name;
        this.current = current;
        this.body_start_page = body_start_page;
        this.author = author;
        this.subject = subject;
        this.apply_grade = apply_grade;
        this.grade = grade;
        this.school_term = school_term;
        this.school_year = school_year;
        this.school_year_term = school_year_term;
        this.year = year;
        this.cover_download_url = cover_download_url;
        this.book_download_url = book_download_url;
        this.md5 = md5;
        this.is_used = is_used;
        this.file_name = file_name;
        this.update_time = update_time;
        this.extras = extras;
        this.decodedPath = decodedPath;
        this.resources = resources;
        this.textbook_type = textbook_type;
        this.contents = contents;
    }

    public String getApply_grade() {
        return apply_grade;
    }

    public void setApply_grade(String apply_grade) {
        this.apply_grade = apply_grade;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBook_download_url() {
        return book_download_url;
    }

    public void setBook_download_url(String book_download_url) {
        this.book_download_url = book_download_url;
    }

    public String getBook_full_name() {
        return book_full_name;
    }

    public void setBook_full_name(String book_full_name) {
        this.book_full_name = book_full_name;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_short_name() {
        return book_short_name;
    }

    public void setBook_short_name(String book_short_name) {
        this.book_short_name = book_short_name;
    }

    public String getCover_download_url() {
        return cover_download_url;
    }

    public void setCover_download_url(String cover_download_url) {
        this.cover_download_url = cover_download_url;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getIs_used() {
        return is_used;
    }

    public void setIs_used(String is_used) {
        this.is_used = is_used;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public ResourcesBean getResources() {
        return resources;
    }

    public void setResources(ResourcesBean resources) {
        this.resources = resources;
    }

    public String getSchool_term() {
        return school_term;
    }

    public void setSchool_term(String school_term) {
        this.school_term = school_term;
    }

    public String getSchool_year() {
        return school_year;
    }

    public void setSchool_year(String school_year) {
        this.school_year = school_year;
    }

    public String getSchool_year_term() {
        return school_year_term;
    }

    public void setSchool_year_term(String school_year_term) {
        this.school_year_term = school_year_term;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTextbook_type() {
        return textbook_type;
    }

    public void setTextbook_type(String textbook_type) {
        this.textbook_type = textbook_type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this item; null if never set.
     */
    public ArrayList<ContentsBean> getContents() {
        return contents;
    }

    public void setContents(ArrayList<ContentsBean> contents) {
        this.contents = contents;
    }

    /**
     * Computed on every call by GeniusBookUtil.transformBookPath from this item rather than kept
     * in a field; a patch installed in changeQuickRedirect can return a different path instead.
     */
    public String getFilePath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GeniusBookUtil.transformBookPath(this);
    }

    /**
     * This never returns null. An unset decodedPath comes back as an empty string, which
     * TextUtils.isEmpty detects.
     */
    public String getDecodedPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return decodedPath == null ? "" : decodedPath;
    }

    /**
     * sort by desc
     *
     * @param another GeniusBookItem
     * @return int
     */
    @Override
    public int compareTo(@NonNull GeniusBookItem another) {
        // Reverse order by book_full_name. With this = "A" and another = "B", "B".compareTo("A")
        // is 1, so A sorts after B. An empty or null name sorts before any non-empty name, and
        // two empty or null names compare as 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{another}, this, changeQuickRedirect, false, 77, new Class[]{GeniusBookItem.class}, Integer.TYPE);
        // Traced over names ["B", "", "C"], Collections.sort gives ["", "C", "B"]: the empty name
        // compares below both others, and "C" vs "B" returns "B".compareTo("C") = -1, so C comes
        // first.
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (TextUtils.isEmpty(another.getBook_full_name()))
            return TextUtils.isEmpty(this.getBook_full_name()) ? 0 : 1;
        else if (TextUtils.isEmpty(this.getBook_full_name()))
            return -1;
        else
            return another.getBook_full_name().compareTo(this.getBook_full_name());
    }

    /**
     * Built from raw fields, not getters. Extra overrides toString, so extras prints each entry's
     * fields. ResourcesBean and ContentsBean do not, so resources and the contents entries print
     * in Object's default class-and-hash form. body_start_page is wrapped in quotes like the
     * string fields.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "GeniusBookItem{" +
                "book_id='" + book_id + '\'' +
                ", book_full_name='" + book_full_name + '\'' +
                ", book_short_name='" + book_short_name + '\'' +
                ", author='" + author + '\'' +
                ", subject='" + subject + '\'' +
                ", decodedPath='" + decodedPath + '\'' +
                ", apply_grade='" + apply_grade + '\'' +
                ", grade='" + grade + '\'' +
                ", school_term='" + school_term + '\'' +
                ", school_year='" + school_year + '\'' +
                ", school_year_term='" + school_year_term + '\'' +
                ", year='" + year + '\'' +
                ", cover_download_url='" + cover_download_url + '\'' +
                ", book_download_url='" + book_download_url + '\'' +
                ", md5='" + md5 + '\'' +
                ", is_used='" + is_used + '\'' +
                ", file_name='" + file_name + '\'' +
                ", update_time='" + update_time + '\'' +
                ", extras=" + extras +
                ", resources=" + resources +
                ", textbook_type='" + textbook_type + '\'' +
                ", body_start_page='" + body_start_page + '\'' +
                ", contents=" + contents +
                '}';
    }

    /**
     * Same as getContents: the live list, or null when never set.
     */
    public ArrayList<Extra> getExtras() {
        return extras;
    }

    public void setExtras(ArrayList<Extra> extras) {
        this.extras = extras;
    }

    @Override
    public boolean equals(Object o) {
        // Two items match when TextUtils.equals finds their book_id values equal, which also holds
        // when both ids are null; super.equals is Object identity. A patch installed in
        // changeQuickRedirect can replace the whole test.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 79, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (o != null && o instanceof GeniusBookItem) {
            return TextUtils.equals(((GeniusBookItem) o).getBook_id(), this.book_id)
                    || super.equals(o);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Derived from book_id alone, matching equals, so items that equal each other land in the
        // same HashMap bucket; a null id hashes to 0. This method has no PatchProxy hook, so a
        // patch to equals must keep book_id as the key for hashing to stay consistent.
        return book_id == null ? 0 : book_id.hashCode();
    }

    public boolean getCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public int getBody_start_page() {
        return body_start_page;
    }

    public void setBody_start_page(int body_start_page) {
        this.body_start_page = body_start_page;
    }

    /**
     * A non-static inner class: each Extra holds a hidden reference to an enclosing
     * GeniusBookItem, is created as item.new Extra(), and Java serialization writes that enclosing
     * item along with it.
     */
    public class Extra implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = -3227586582736894308L;

        /**
         * String constants, so comparing them with type needs equals rather than ==.
         */
        public final static String TYPE_CLICK_READ = "1";
        public final static String TYPE_EXERCISE = "2";
        public String detail_url;
        public String icon_url;
        public String name;
        public String type;
        public String url;

        /**
         * Lists all five public fields; this is the text that appears inside
         * GeniusBookItem.toString for each entry of extras.
         */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "Extra{" +
                    "detail_url='" + detail_url + '\'' +
                    ", icon_url='" + icon_url + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * 教材包括资源
     */
    public static class ResourcesBean implements Serializable {

        /**
         * The nested beans here are static and Serializable. Serializing a GeniusBookItem also
         * writes every object reachable from its non-transient fields, and one non-serializable
         * object among them makes the whole write fail with NotSerializableException.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = -6811227583973449134L;
        /**
         * Stored apart from pages; nothing here keeps it equal to pages.size().
         */
        private int count;
        /**
         * Declared as List, so serialization works only if the list assigned here is itself
         * serializable, as ArrayList is.
         */
        private List<PagesBean> pages;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<PagesBean> getPages() {
            return pages;
        }

        public void setPages(List<PagesBean> pages) {
            this.pages = pages;
        }

        /**
         * One page: its number, width and height, and the regions laid out on it.
         */
        public static class PagesBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static final long serialVersionUID = -7250400934678474752L;
            private int page_no;
            private int height;
            private List<RegionsBean> regions;
            private int width;

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getPage_no() {
                return page_no;
            }

            public void setPage_no(int page_no) {
                this.page_no = page_no;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public List<RegionsBean> getRegions() {
                return regions;
            }

            public void setRegions(List<RegionsBean> regions) {
                this.regions = regions;
            }

            /**
             * One region on a page, located by position_x and position_y as plain ints with no
             * range check, plus path, file name, item name and type strings.
             */
            public static class RegionsBean implements Serializable {

                public static ChangeQuickRedirect changeQuickRedirect;
                private static final long serialVersionUID = 2940197243270585005L;
                private String path;
                private int position_x;
                private int position_y;
                private String file_name;
                private String item_name;
                private String type;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public int getPosition_x() {
                    return position_x;
                }

                public void setPosition_x(int position_x) {
                    this.position_x = position_x;
                }

                public int getPosition_y() {
                    return position_y;
                }

                public void setPosition_y(int position_y) {
                    this.position_y = position_y;
                }

                public String getFile_name() {
                    return file_name;
                }

                public void setFile_name(String file_name) {
                    this.file_name = file_name;
                }

                public String getItem_name() {
                    return item_name;
                }

                public void setItem_name(String item_name) {
                    this.item_name = item_name;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }

    /**
     * One contents entry spanning start_page to end_page, with sub_item entries that have their
     * own page ranges; nothing here checks that start_page is not after end_page.
     */
    public static class ContentsBean implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = 1853225370635889125L;
        private int end_page;
        private int start_page;
        private String name;
        private List<SubItemBean> sub_item;

        public int getEnd_page() {
            return end_page;
        }

        public void setEnd_page(int end_page) {
            this.end_page = end_page;
        }

        public int getStart_page() {
            return start_page;
        }

        public void setStart_page(int start_page) {
            this.start_page = start_page;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubItemBean> getSub_item() {
            return sub_item;
        }

        public void setSub_item(List<SubItemBean> sub_item) {
            this.sub_item = sub_item;
        }

        /**
         * Second level of the contents: its own page range plus a list of attachments.
         */
        public static class SubItemBean implements Serializable {

            public static ChangeQuickRedirect changeQuickRedirect;
            private static final long serialVersionUID = -4592162799197809899L;
            private int end_page;
            private int start_page;
            private String name;
            private List<AttachmentsBean> attachments;

            public int getEnd_page() {
                return end_page;
            }

            public void setEnd_page(int end_page) {
                this.end_page = end_page;
            }

            public int getStart_page() {
                return start_page;
            }

            public void setStart_page(int start_page) {
                this.start_page = start_page;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<AttachmentsBean> getAttachments() {
                return attachments;
            }

            public void setAttachments(List<AttachmentsBean> attachments) {
                this.attachments = attachments;
            }

            /**
             * Carries the same path, file_name, item_name and type strings as RegionsBean but no
             * position, and is reached through a contents sub-item rather than through a page.
             */
            public static class AttachmentsBean implements Serializable {

                public static ChangeQuickRedirect changeQuickRedirect;
                private static final long serialVersionUID = 5857845434473914626L;
                private String path;
                private String file_name;
                private String item_name;
                private String type;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public String getFile_name() {
                    return file_name;
                }

                public void setFile_name(String file_name) {
                    this.file_name = file_name;
                }

                public String getItem_name() {
                    return item_name;
                }

                public void setItem_name(String item_name) {
                    this.item_name = item_name;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
