/*
 * Shows one image in a popup. setView loads the given URL into a SimpleDraweeView, or a
 * placeholder drawable when the URL is null or empty, and makes that view the content at the
 * requested size, with outside touches enabled and focus taken.
 */
package com.ixneren.genius.book.detail.popupwindow;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.book.detail.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResMovePopWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ResMovePopWindow(Context context, String url, int width, int height) {
        super(context);
        setView(url, width, height);
    }

    private void setView(String imageUrl, int width, int height) {
        // When PatchProxy reports a redirect for this method, the redirect runs and the view setup
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{imageUrl, Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 1220, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{imageUrl, Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 1220, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // The view is built on the application context; the constructor's context goes only to the
        // PopupWindow itself.
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(ReaderBaseApplication.getInstance());
        // TextUtils.isEmpty treats null like an empty string, so both fall back to the
        // placeholder.
        if (!TextUtils.isEmpty(imageUrl))
            simpleDraweeView.setImageURI(Uri.parse(imageUrl));
        else
            simpleDraweeView.setImageResource(R.drawable.logo_holder);
        setContentView(simpleDraweeView);
        setWidth(width);
        setHeight(height);
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
