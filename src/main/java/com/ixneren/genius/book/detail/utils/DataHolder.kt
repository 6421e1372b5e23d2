package com.ixneren.genius.book.detail.utils

import java.lang.ref.WeakReference

/**
 * 内存全局缓存数据类：使用弱引用的方式，保证进程级别的数据共享，不会导致Activity，Fragment无法销毁
 */
object DataHolder {
    private val data: MutableMap<String, WeakReference<Any>> = HashMap()

    /**
     * 保存缓存对象
     *
     * @param key   缓存key
     * @param value 值对象
     */
    fun save(key: String, value: Any) {
        data[key] = WeakReference<Any>(value)
    }

    /**
     * 获取缓存对象
     *
     * @param id    缓存key
     * @return data  值对象
     */
    fun retrieve(id: String): Any? {
        val objectWeakReference = data[id]
        // Returns null both for a key never saved and for a value already garbage-collected;
        // cleared entries stay in the map until clear().
        return objectWeakReference?.get()
    }

    /**
     * 清空弱引用缓存数据
     */
    fun clear() {
        data.clear()
    }
}
