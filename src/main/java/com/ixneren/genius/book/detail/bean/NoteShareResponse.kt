/*
 * Serializable record pairing a local_id with annotation and share IDs.
 */
package com.ixneren.genius.book.detail.bean

import java.io.Serializable

/**
 * Equality uses local_id alone; nulls passed to the secondary constructor become 0L.
 */
data class NoteShareResponse(var local_id: Long) : Serializable {

    var annotation_id: Long? = 0L
    var share_id: Long? = 0L

    constructor(local_id: Long, annotation_id: Long?, share_id: Long?) : this(local_id) {
        this.annotation_id = annotation_id ?: 0L
        this.share_id = share_id ?: 0L
    }
}
