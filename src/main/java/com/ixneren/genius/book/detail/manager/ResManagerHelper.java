/*
 * Shared holder for a book's full resource list and the current chapter's resource list, reached
 * through a lazily created instance. Callers store lists with the setters, then filter the chapter
 * list by resource type.
 */
package com.ixneren.genius.book.detail.manager;

import android.text.TextUtils;

import com.ixneren.genius.base.entity.BookResItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 课件 题解 资源管理 存储 切换
 */

public class ResManagerHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile ResManagerHelper instance;
    private List<BookResItem> currentAllData; // 当前书本所有资源数据
    private List<BookResItem> currentChapterData;// 当前章节资源数据（阅读界面当前页面章节对应的资源）


    public static ResManagerHelper getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 1155, new Class[0], ResManagerHelper.class);
        if (proxy.isSupported) {
            return (ResManagerHelper)proxy.result;
        } else {
            if (instance == null) {
                synchronized (ResManagerHelper.class) {
                    if (instance == null) {
                        synchronized (NoteManagerHelper.class) {
                            instance = new ResManagerHelper();
                        }
                    }
                }
            }

            return instance;
        }
    }

    public List<BookResItem> getCurrentAllData() {
        return this.currentAllData;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through the
     * getter.
     */
    public void setCurrentAllData(List<BookResItem> currentAllData) {
        this.currentAllData = currentAllData;
    }

    public void setCurrentChapterData(List<BookResItem> currentChapterData) {
        this.currentChapterData = currentChapterData;
    }

    public List<BookResItem> getCurrentChapterData() {
        return this.currentChapterData;
    }

    /**
     * The value "all" returns the stored chapter list itself, not a copy. Any other type builds a
     * new list of the items whose type matches. For example, chapter items typed video, doc, video
     * filtered by "video" give the first and third.
     */
    public List<BookResItem> filterDataByresourceType(String resourceType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resourceType}, this, changeQuickRedirect, false, 1156, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List)proxy.result;
        } else {
            List<BookResItem> itemList;
            if (!TextUtils.equals("all", resourceType)) {
                itemList = new ArrayList<>();
                // A null chapter list throws NullPointerException here. TextUtils.equals treats
                // two nulls as equal, so a null type matches items whose type is null.
                for (BookResItem item : this.getCurrentChapterData()) {
                    if (TextUtils.equals(resourceType, item.getResourceType())) {
                        itemList.add(item);
                    }
                }

                return itemList;
            } else {
                itemList = this.getCurrentChapterData();
                return itemList;
            }
        }
    }
}
