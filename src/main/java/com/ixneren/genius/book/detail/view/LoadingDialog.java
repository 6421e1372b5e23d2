/*
 * A progress dialog that, once created, can't be dismissed by the back key or by a touch outside
 * it, shows a custom loading layout and sizes its window to fit that layout. Each method first
 * asks PatchProxy whether the static changeQuickRedirect takes the call, and skips its own body
 * when it does.
 */
package com.ixneren.genius.book.detail.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.ixneren.genius.book.detail.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingDialog extends ProgressDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1302, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The framework calls onCreate the first time the dialog is created or shown. That is why
        // init runs here, after the superclass has built its window and content.
        super.onCreate(savedInstanceState);
        init(getContext());
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1303, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // This replaces the content that ProgressDialog.onCreate set up with the custom loading
        // layout.
        setContentView(R.layout.loading_dialog_layout);
        if (getWindow() != null){
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // WRAP_CONTENT in both directions makes the window only as large as the loading
            // layout, rather than the dialog theme's default width.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
    }
}
