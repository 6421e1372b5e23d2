/*
 * Photo callback that receives a chosen photo path and supplies a capture file.
 */
package com.ixneren.genius.book.detail.listener;

import java.io.File;

public interface PhotoSelectListener {
    void setImageBitmap(String mCurrentPhotoPath);
    File getCaptureFile();
}
