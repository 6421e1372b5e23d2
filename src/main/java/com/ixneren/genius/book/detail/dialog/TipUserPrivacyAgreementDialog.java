/*
 * Prompt about the privacy agreement that cannot be cancelled. It shows a title, a message, a text
 * that opens the agreement page, and confirm and cancel buttons whose taps go to an optional
 * OnDialogClickListener. Because setCancelable(false) is set, back press and outside touches do
 * not close it, so the user leaves only through a button. Cancel notifies and then dismisses,
 * while confirm dismisses and then notifies. showCommonDialog shows the dialog and sets its width
 * to a quarter of the display width.
 */
package com.ixneren.genius.book.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.constant.GeniusWeb;

public class TipUserPrivacyAgreementDialog extends Dialog implements DialogInterface.OnCancelListener{


    private static final float DEFAULT_VALUE =  0.25f;
    private final OnDialogClickListener mOnDialogClickListener;

    public TipUserPrivacyAgreementDialog(@NonNull Context context, CharSequence title, CharSequence content, final OnDialogClickListener onDialogClickListener) {
        super(context, R.style.DialogTheme);
        // Blocks back press and outside touch, so onCancel below runs only when cancel() is called
        // directly.
        setCancelable(false);
        mOnDialogClickListener = onDialogClickListener;
        setContentView(R.layout.user_privacy_agreement_tip_dialog);
        initView(title, content);
    }

    private void initView(CharSequence title, CharSequence content) {
        TextView title_tv = findViewById(R.id.tv_title);
        title_tv.setText(title);
        TextView okButton = findViewById(R.id.bt_confirm);
        TextView cancleButton = findViewById(R.id.bt_cancle);
        // Launches WebViewActivity by class name from the owner activity, passing the agreement
        // URL, a localized title and redirect set to false. The dialog stays open underneath.
        findViewById(R.id.tv_agree_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOwnerActivity().startActivity(new Intent().setClassName(ReaderBaseApplication.getInstance(),
                        WebViewActivity.class.getName()).
                        putExtra("redirect", false).
                        putExtra("URL", GeniusWeb.getPrivacyAgreement())
                        .putExtra("title", getOwnerActivity().getString(R.string.app_privacy_agreement)));
            }
        });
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
                // Dismiss runs before the confirm callback, which is the reverse of the order on
                // the cancel path.
                dismiss();
                if (null != mOnDialogClickListener) {
                    mOnDialogClickListener.onConfirmClick();
                }
            }
        });
        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setText(content);
        setOnCancelListener(this);
    }

    public void showCommonDialog() {
        show();
        Activity ownerActivity = getOwnerActivity();
        // With no owner activity, the width is left as the theme sets it.
        if (null != ownerActivity) {
            Display display = ownerActivity.getWindow().getWindowManager().getDefaultDisplay();
            if (getWindow() != null){
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                Point size = new Point();
                display.getSize(size);

                // For example, a display 1440 pixels wide gives a dialog 360 pixels wide.
                layoutParams.width = (int) (size.x * DEFAULT_VALUE);

                getWindow().setAttributes(layoutParams);
            }

        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Since the dialog cannot be cancelled by the user, this is reached only through an
        // explicit cancel() call.
        if (null != mOnDialogClickListener) {
            mOnDialogClickListener.onCancelClick();
        }
    }
}
