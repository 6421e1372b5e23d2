/*
 * Describes a folder entry keyed by id, with caption, times, folder flag and student counts; the
 * secondary constructor turns null arguments into empty strings, false or zero.
 */
package com.ixneren.genius.book.detail.bean

/**
 * Only id takes part in generated equals, hashCode, toString and copy; the other fields are left
 * out.
 */
data class Folder(var id: Long?){
    var caption: String? = null
    var insert_time: String? = null
    var isFolder: Boolean? = false //是否是文件夹
    var share_student_count: Int? = 0
    var student_count: Int? = 0
    var end_time: String? = null
    constructor(
        id: Long?,
        caption: String?,
        insert_time: String?,
        isFolder: Boolean?,
        share_student_count: Int?,
        student_count: Int?,
        end_time: String?
    ) : this(id){
        this.caption = caption ?: ""
        this.insert_time = insert_time ?: ""
        this.isFolder = isFolder ?: false
        this.share_student_count = share_student_count ?: 0
        this.student_count = student_count ?: 0
        this.end_time = end_time ?: ""
    }
}
