/*
 * Base dialog that puts a view supplied by a subclass inside a shared frame with edit, delete,
 * save and cancel text buttons, and sends their clicks to overridable hooks. onCreate sets the
 * shared layout and runs initView, which adds getCustomView to the frame, hides the edit, delete
 * and number views, wires the four buttons, then calls initViewComplete. showCommonDialog and
 * dismissCommonDialog both check the owner activity first, and showCommonDialog sets the width
 * after show. The progress dialog and the video helper also need an owner activity.
 */
package com.ixneren.genius.book.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.activity.SysVideoBrowserActivity;
import com.ixneren.genius.book.detail.listener.AnnotationListener;

public abstract class CommonDialog extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    TextView mTevEdit;
    TextView mTevDelete;
    TextView mTevSave;
    TextView mTevCancel;

    TextView mTevNum;

    ProgressDialog progressDialog;

    /**
     * Fraction of the display width given to the dialog, e.g. a 1080 px wide display gives
     * (int)(1080 * 0.48) = 518 px.
     */
    private static final float DEFAULT_VALUE = 0.48f;

    private LinearLayout mPostilRoot;

    private AnnotationListener annotationListener;

    public void setAnnotationListener(AnnotationListener annotationListener) {
        this.annotationListener = annotationListener;
    }

    public AnnotationListener getAnnotationListener() {
        return annotationListener;
    }

    public CommonDialog(@NonNull Context context) {
        this(context, 0);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature has to come before setContentView, so the title is removed before the
        // layout is set.
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.base_dialog);
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // initView looks up ids inside base_dialog, so it must run after setContentView.
        initView();
        setCanceledOnTouchOutside(false);

    }

    private void initView() {
        FrameLayout layout = (FrameLayout) findViewById(R.id.custom_view);
        // getCustomView is called on each onCreate and its view is added here, so it must return a
        // view that has no parent yet, or addView throws.
        layout.addView(getCustomView());
        mTevEdit = (TextView) findViewById(R.id.tev_edit);
        mTevDelete = (TextView) findViewById(R.id.tev_del);
        mTevSave = (TextView) findViewById(R.id.tev_save);
        mTevCancel = (TextView) findViewById(R.id.tev_cancel);
        mTevNum = findViewById(R.id.tev_num);
        mTevNum.setVisibility(View.GONE);
        mTevEdit.setVisibility(View.GONE);
        mTevDelete.setVisibility(View.GONE);
        mTevEdit.setOnClickListener(this);
        mTevDelete.setOnClickListener(this);
        mTevSave.setOnClickListener(this);
        mTevCancel.setOnClickListener(this);
        mPostilRoot = findViewById(R.id.root_postil);
        // Runs after every field is assigned and the default visibility is set, so subclasses can
        // show the edit, delete or number views again here.
        initViewComplete();
        // Routes back presses and cancel() to onCancel, which calls onCancelClick.
        setOnCancelListener(this);
    }

    public void dismissPostilView() {
        mPostilRoot.setVisibility(View.GONE);
    }

    public void showPostilView() {
        mPostilRoot.setVisibility(View.VISIBLE);
    }

    public abstract View getCustomView();

    public abstract void initViewComplete();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tev_edit) {
            onEditClick();
        } else if (id == R.id.tev_del) {
            onDeleteClick();
        } else if (id == R.id.tev_save) {
            onSaveClick();
        } else if (id == R.id.tev_cancel) {
            // dismiss does not fire the cancel listener, so onCancelClick runs once on this path.
            onCancelClick();
            dismissCommonDialog();
        }
    }

    public void dismissCommonDialog() {
        if (isShowing()) {
            Activity ownerActivity = getOwnerActivity();
            // With no owner activity set, or an owner that is finishing, the dialog stays on
            // screen.
            if (ownerActivity != null && !ownerActivity.isFinishing()) {
                dismiss();
            }
        }
    }


    public void onDeleteClick() {

    }

    public void onCancelClick() {

    }

    public abstract void onSaveClick();

    public void onEditClick() {

    }


    public void showCommonDialog() {
        Activity ownerActivity = getOwnerActivity();
        // isDestroyed is only checked on API 17 and above, so older devices rely on the
        // isFinishing check.
        if (ownerActivity == null || ownerActivity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ownerActivity.isDestroyed())) {
            return;
        }
        // The width is set after show, once onCreate has put the layout in place.
        show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            Display defaultDisplay = ownerActivity.getWindowManager().getDefaultDisplay();

            WindowManager.LayoutParams attributes = window.getAttributes();

            Point point = new Point();
            defaultDisplay.getSize(point);
            attributes.width = (int) (point.x * DEFAULT_VALUE);
            window.setAttributes(attributes);
        }
    }


    /**
     * 重置视图
     */
    public void resetState() {
        // Only the postil area is restored; the visibility of the buttons is left as it is.
        showPostilView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Outside touches are turned off in onCreate, so this fires for back presses or a direct
        // cancel().
        onCancelClick();
    }

    /**
     * 跳转到系统播放器浏览结果
     */
    public void jumpToVideoLookUp(Uri mUri) {
        Intent newIntent = new Intent();
        // The class is resolved against the application context, but the activity is started from
        // the owner activity, so nothing launches without an owner.
        newIntent = newIntent.setClass(ReaderBaseApplication.getInstance(), SysVideoBrowserActivity.class);
        newIntent.setDataAndType(mUri, "video/*");
        if (getOwnerActivity() != null)
            getOwnerActivity().startActivity(newIntent);
    }


    public ProgressDialog getProgressDialog() {
        // Returns null without an owner; otherwise it keeps one instance and applies the touch and
        // key settings again on each call.
        if (getOwnerActivity() == null) return null;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getOwnerActivity());
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back key events with a repeat count of zero are consumed, so back cannot cancel
                // the progress dialog; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }//默认返回 false
            }
        });
        return progressDialog;
    }

    public void dismissProgressDialog(){
        // Each getProgressDialog call returns the same cached instance while an owner exists, and
        // sets its listener again each time.
        if (getProgressDialog()!=null && getProgressDialog().isShowing()) {
            getProgressDialog().dismiss();
        }
    }

}
