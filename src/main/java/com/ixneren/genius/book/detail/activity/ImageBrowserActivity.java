/*
 * Full-screen viewer for one local image file. onCreate sets the layout, and initView then reads
 * the "image_path" extra, loads that file into the drawee view through Fresco and closes the
 * activity when the image is tapped.
 */
package com.ixneren.genius.book.detail.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixneren.genius.base.v.GeniusBaseActivity;
import com.ixneren.genius.book.detail.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class ImageBrowserActivity extends GeniusBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 426, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The content view must be set first, because initView looks up R.id.img_browse inside
        // this layout.
        setContentView(R.layout.activity_image_browser);

        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This value is treated as a file-system path, not a URL. It must be present, because new
        // File(null) throws NullPointerException.
        String imagePath = getIntent().getStringExtra("image_path");
        SimpleDraweeView img_browse = (SimpleDraweeView) findViewById(R.id.img_browse);
        img_browse.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 428, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tapping anywhere on the image dismisses the viewer.
                finish();
            }
        });
        img_browse.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.fromFile(new File(imagePath)))
                .setAutoPlayAnimations(true).build());
    }
}
