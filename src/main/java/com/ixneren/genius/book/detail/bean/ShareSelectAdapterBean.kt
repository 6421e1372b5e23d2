/*
 * Selectable person entry, marked teacher or not, keyed by id.
 */
package com.ixneren.genius.book.detail.bean

/**
 * Generated equality sees only id, so entries with the same id match whatever their name or
 * selection.
 */
data class ShareSelectAdapterBean(var id:String?= ""){
    var isTeacher:Boolean = false
    var name:String  = ""
    var isSelect:Boolean = false
    constructor(isTeacher: Boolean?, id: String?, name: String?, isSelect: Boolean?) : this(id){
        this.isTeacher = isTeacher ?: false
        this.name = name ?: ""
        this.isSelect = isSelect ?: false
    }
}
