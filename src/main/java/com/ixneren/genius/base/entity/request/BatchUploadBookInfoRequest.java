/*
 * Wraps several single-book upload requests so they can be sent together.
 */
package com.ixneren.genius.base.entity.request;

import java.util.List;

/**
 * 批量上报用户使用的教材，每项同单本上报的内容。
 */
public class BatchUploadBookInfoRequest {
    public List<UploadBookInfoRequest> books;
}
