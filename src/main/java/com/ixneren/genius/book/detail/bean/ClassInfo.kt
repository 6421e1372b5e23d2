/*
 * Holds a class name and optional ID; equality compares only className.
 */
package com.ixneren.genius.book.detail.bean

data class ClassInfo(var className:String){
    var classID:String? = null
    constructor(className: String, classID: String?) : this(className) {
        this.classID = classID?:""
    }


}
