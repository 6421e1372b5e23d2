/*
 * Two-button dialog callback with one method for confirm and one for cancel.
 */
package com.ixneren.genius.book.detail.listener;

public interface OnDialogClickListener {
    void onConfirmClick();

    void onCancelClick();
}
