/*
 * Data-binding adapter that lets layouts set a "url" attribute on a SimpleDraweeView, passing the
 * string to setImageURI so Fresco loads that image.
 */
package com.ixneren.genius.utils;

import android.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetWorkImageViewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindingAdapter("url")
    public static void setUrl(SimpleDraweeView simpleDraweeView, String url){
        if (PatchProxy.proxy(new Object[]{simpleDraweeView, url}, null, changeQuickRedirect, true, 1964, new Class[]{SimpleDraweeView.class, String.class}, void.class).isSupported) {
            return;
        }
        simpleDraweeView.setImageURI(url);
    }
}
