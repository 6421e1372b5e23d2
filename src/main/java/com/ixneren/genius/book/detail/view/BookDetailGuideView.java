/*
 * Shows a guide overlay, inflated from a layout resource into this RelativeLayout, that hides
 * itself when tapped; each method first asks Robust's PatchProxy whether a patch replaces its
 * body.
 */
package com.ixneren.genius.book.detail.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixneren.genius.book.detail.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookDetailGuideView extends RelativeLayout {
    /**
     * Read by PatchProxy.proxy to look up a patch for this class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BookDetailGuideView(Context context) {
        this(context, null);
    }

    public BookDetailGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookDetailGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the layout is inflated once per instance whichever
        // constructor is called.
        init(context);
    }

    private void init(Context context) {
        // Robust hot-patch hook: skip the original body when a patch handles it
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1271,
                new Class[]{Context.class}, void.class).isSupported) {
            // The cast needs an Activity context, or a ClassCastException is thrown; since inflate
            // attaches to this, it returns this view itself, not the layout's child.
            View viewRoot = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.book_detail_guide_view, this);
            viewRoot.setOnClickListener(new OnClickListener() {
                // The anonymous listener has its own hook field, checked in onClick.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1272,
                            new Class[]{View.class}, void.class).isSupported) {
                        // So a tap hides the whole guide view, and GONE also releases its layout
                        // space.
                        viewRoot.setVisibility(GONE);
                    }
                }
            });
        }
    }
}
