/*
 * Modal confirmation dialog that shows a given message with confirm and cancel buttons and reports
 * the choice to an optional OnDialogClickListener. Cancel notifies the listener and then
 * dismisses, while confirm dismisses first and then notifies. Cancelling by back press or an
 * outside touch also reaches onCancelClick, through onCancel. showCommonDialog shows the window
 * and then narrows it to a fraction of the screen width.
 */
package com.ixneren.genius.book.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;

public class TipDialog extends Dialog implements DialogInterface.OnCancelListener{


    /**
     * Fraction of the display width that showCommonDialog gives to the dialog.
     */
    private static final float DEFAULT_VALUE =  0.25f;
    private final OnDialogClickListener mOnDialogClickListener;

    public TipDialog(@NonNull Context context, CharSequence content, final OnDialogClickListener onDialogClickListener) {
        super(context, R.style.DialogTheme);
        mOnDialogClickListener = onDialogClickListener;
        setContentView(R.layout.note_confirm_tip_dialog);
        initView(content);
    }

    private void initView(CharSequence content) {
        TextView okButton = findViewById(R.id.bt_confirm);
        TextView cancleButton = findViewById(R.id.bt_cancle);
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.onCancelClick();
                }
                dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.onConfirmClick();
                }
            }
        });
        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setText(content);
        // Routes system cancels to onCancel. The buttons use dismiss(), which does not trigger
        // this listener, so a tap on cancel reports onCancelClick only once.
        setOnCancelListener(this);
    }

    public void showCommonDialog() {
        show();
        Activity ownerActivity = getOwnerActivity();
        // With no owner activity, no resize happens and the dialog keeps the width its theme gives
        // it.
        if (null != ownerActivity) {
            Display display = ownerActivity.getWindow().getWindowManager().getDefaultDisplay();
            if (getWindow() != null){
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                Point size = new Point();
                display.getSize(size);

                // On a display 1080 pixels wide this gives 270 pixels, and the cast drops any
                // fraction.
                layoutParams.width = (int) (size.x * DEFAULT_VALUE);

                getWindow().setAttributes(layoutParams);
            }

        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != mOnDialogClickListener) {
            mOnDialogClickListener.onCancelClick();
        }
    }
}
