/*
 * Process-wide singleton that owns four MultiSelector instances, for local, cloud and shared note
 * lists and the cloud detail view, and registers them in a map under keys 0 to 3. Callers fetch a
 * selector directly or by key, then switch batch selection on or off for every selector at once,
 * or clear one. Each non-trivial method first asks PatchProxy, and when the returned result is
 * supported, that result replaces the method body.
 */
package com.ixneren.genius.book.detail.manager;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description: 笔记本 批量管理 多选 全选 列表多状态 控制
 */

public class NoteManagerHelper{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Being volatile lets the double-checked lock in getInstance hand a fully built instance to
     * threads that skip the synchronized block.
     */
    private static volatile NoteManagerHelper instance;
    // 分别用于控制本地笔记 云笔记 分享笔记的multiSelector
    private MultiSelector localNoteSelector;
    private MultiSelector cloudNoteSelector;
    private MultiSelector shareNoteSelector;

    // 云笔记详情
    private MultiSelector cloudDetailSelector;

    // 所有需要控制多选全选的Selector
    private final ConcurrentHashMap<Integer,MultiSelector> allSelector;

    private NoteManagerHelper() {
        localNoteSelector = new MultiSelector();
        cloudNoteSelector = new MultiSelector();
        shareNoteSelector = new MultiSelector();

        cloudDetailSelector = new MultiSelector();

        // Keys 0 to 3 are the only entries, and the by-key clear and lookup methods depend on this
        // numbering. cloudDetailSelector has no getter, so key 3 is the only way to reach it.
        allSelector = new ConcurrentHashMap<>();
        allSelector.put(0,localNoteSelector);
        allSelector.put(1,cloudNoteSelector);
        allSelector.put(2,shareNoteSelector);
        allSelector.put(3,cloudDetailSelector);
    }

    public static NoteManagerHelper getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1146, new Class[0],
                NoteManagerHelper.class);
        if (proxy.isSupported) {
            return (NoteManagerHelper)proxy.result;
        }
        // The outer null check avoids locking once the instance exists. The inner check under the
        // lock stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (NoteManagerHelper.class) {
                if (instance == null) {
                    synchronized (NoteManagerHelper.class) {
                        instance = new NoteManagerHelper();
                    }
                }

            }
        }
        return instance;
    }

    /**
     * 获取本地笔记MultiSelector
     * @return
     */
    public MultiSelector getLocalNoteSelector() {
        return localNoteSelector;
    }

    /**
     * 获取云笔记MultiSelector
     * @return
     */
    public MultiSelector getCloudNoteSelector() {
        return cloudNoteSelector;
    }

    /**
     * 获取分享笔记MultiSelector
     * @return
     */
    public MultiSelector getShareNoteSelector() {
        return shareNoteSelector;
    }

    /**
     * Package-private, so only classes in this manager package can read these counts.
     */
    int getSelectedLocalNoteSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1147, new Class[0],
                Integer.TYPE);
        // Counts the local selector's selected positions, so three ticked rows give 3, and the
        // count is 0 after clearAllSelector.
        return proxy.isSupported ? ((Integer)proxy.result).intValue() : this.getLocalNoteSelector().getSelectedPositions().size();
    }

    int getSelectedCloudNoteSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1148, new Class[0],
                Integer.TYPE);
        return proxy.isSupported ? ((Integer)proxy.result).intValue() : this.getCloudNoteSelector().getSelectedPositions().size();
    }

    /**
     * 清空所有MultiSelector选中数据
     */

    public void clearAllSelector() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1149, new Class[0], Void.TYPE).isSupported) {
            // Turns every selector off and empties it, so all four lists leave batch mode
            // together.
            for (MultiSelector select : this.allSelector.values()) {
                select.setSelectable(false);
                select.clearSelections();
            }
        }
    }

    /**
     * The key must be 0 to 3. Any other key makes get return null, and the call throws
     * NullPointerException.
     */
    public void clearSelectorByType(int key) {
        if (!PatchProxy.proxy(new Object[]{new Integer(key)}, this, changeQuickRedirect, false, 1150, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.allSelector.get(key).setSelectable(false);
            this.allSelector.get(key).clearSelections();
        }
    }

    /**
     * Unlike clearSelectorByType, this calls only clearSelections() and leaves out setSelectable(false). The same 0 to 3 key
     * rule applies.
     */
    public void clearManagerSelectorByType(int key) {
        if (!PatchProxy.proxy(new Object[]{new Integer(key)}, this, changeQuickRedirect, false, 1151, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.allSelector.get(key).clearSelections();
        }

    }
    public MultiSelector getCurrentSelector(int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1152, new Class[]{Integer.TYPE}, MultiSelector.class);
        // Returns null for a type outside 0 to 3 rather than throwing, so callers must check the
        // result before using it.
        return proxy.isSupported ? (MultiSelector) proxy.result : this.allSelector.get(type);
    }

    /**
     * 设置所有Selector 状态 -- 可选
     */

    public void setAllSelectorSelectable() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1153, new Class[0], Void.TYPE).isSupported) {
            // Calls clearSelections() before setSelectable(true) on each selector.
            // setAllSelectorUnSelectable runs the same order with setSelectable(false).
            for (Integer key : this.allSelector.keySet()) {
                this.getCurrentSelector(key).clearSelections();
                this.getCurrentSelector(key).setSelectable(true);
            }
        }
    }

    /**
     * 设置所有Selector 状态 -- 不可选
     */

    public void setAllSelectorUnSelectable() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1154, new Class[0], Void.TYPE).isSupported) {
            for (Integer key : this.allSelector.keySet()) {
                this.getCurrentSelector(key).clearSelections();
                this.getCurrentSelector(key).setSelectable(false);
            }
        }
    }
}
