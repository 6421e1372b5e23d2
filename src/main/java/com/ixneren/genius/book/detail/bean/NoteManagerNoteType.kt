/*
 * Plain holder of id, checked flag, type and position, all nullable.
 */
package com.ixneren.genius.book.detail.bean

data class NoteManagerNoteType(
    var id:Int? = 0,
    var isChecked:Boolean? = false ,
    var type:Int? =0,
    var position:Int? =0
)
