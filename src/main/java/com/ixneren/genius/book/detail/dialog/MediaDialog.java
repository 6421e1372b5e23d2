/*
 * Collects a video note: optional text plus one video, either picked from the album or recorded
 * with the camera. When the base dialog calls initViewComplete, the widgets are bound and the
 * dialog starts with both source options shown and the preview hidden. A chosen video arrives
 * through setMediaImageBitmap, which swaps the options for a thumbnail and keeps the path in
 * mMediaPath. Saving copies that file on a pool thread, then hands the text and the copied path to
 * the annotation listener on the main thread and closes the dialog.
 */
package com.ixneren.genius.book.detail.dialog;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.listener.VideoSelectListener;
import com.ixneren.genius.book.detail.utils.EditTextUtils;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.utils.MediaUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.ThreadPoolProxyFactory;

import java.io.File;

public class MediaDialog extends CommonDialog implements VideoSelectListener {

    /**
     * Counter label showing the typed length against
     * GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, refreshed after every edit.
     */
    private TextView mTextView;
    private EditText mEditText;      //文字内容输入框
    private TextView mTevLocal;      //选择本地视频的文本
    private TextView mTevCamera;     //拍摄视频的文本
    private ImageView mImgDisplay;   //显示多媒体的控件
    /**
     * Empty until a video is chosen, and onSaveClick refuses to save while it is empty; after a
     * save it holds the copied file's path.
     */
    private String mMediaPath;       //多媒体文件地址


    public MediaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * 初始化XML布局
     */
    private void initView() {
        mTextView = findViewById(R.id.tv_postil);
        mEditText = findViewById(R.id.edit_postil);
        mTevLocal = findViewById(R.id.tev_local);
        mTevCamera = findViewById(R.id.tev_camera);
        mImgDisplay = findViewById(R.id.img_display);
        // Both labels route to this dialog's onClick, which tells them apart by view id.
        mTevCamera.setOnClickListener(this);
        mTevLocal.setOnClickListener(this);
        showCreateView();
        initEditTextSpan();
    }

    /**
     * 监听编辑框文本输入长度
     */
    private void initEditTextSpan() {
        // Shows the counter at zero up front, because the watcher below only updates it after the
        // first change.
        mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, 0));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int editCount = s.length();
                //更新文本
                mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, editCount));
            }
        });
        // The input filter is set up with the same maximum the counter shows.
        EditTextUtils.configPositleFilterInfo(mEditText, GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION);
    }

    @Override
    public void initViewComplete() {
        initView();
    }

    /**
     * 加载布局
     */
    @Override
    public View getCustomView() {
        return getLayoutInflater().inflate(R.layout.media_dialog, null);
    }

    /**
     * 展示UI
     */
    private void showCreateView() {
        mImgDisplay.setVisibility(View.GONE);
        mTevLocal.setVisibility(View.VISIBLE);
        mTevCamera.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first; the id checks below only act on the two source labels.
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.tev_local) {                 //本地视频
            // The picked video comes back to the owner activity under request code 19.
            MediaUtil.selectVideoFromAlbum(getOwnerActivity(), 19);
        } else if (viewId == R.id.tev_camera) {       //拍摄视频
            // Without camera permission the click only asks for it (request code 3), so the user
            // has to tap again after granting it; recording starts only in the else branch.
            if (PermissionChecker.checkCallingOrSelfPermission(ReaderBaseApplication.getInstance(), Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED) {
                // If no owner activity is set, the click does nothing at all.
                if (getOwnerActivity() != null) {
                    ActivityCompat.requestPermissions(getOwnerActivity(), new String[]{Manifest.permission.CAMERA}, 3);
                }
            } else {
                MediaUtil.captureVideo(getOwnerActivity(), 20);
            }
        }
    }


    @Override
    public void onDeleteClick() {

    }

    @Override
    public void onSaveClick() {
        // The current input is passed even when empty; only a chosen video is required.
        onSaveClick(mEditText.getText().toString());
    }

    // 媒体笔记保存按钮的实现.
    public void onSaveClick(final String text) {
        //检查有没有选择图片/视频
        if (TextUtils.isEmpty(mMediaPath)) {
            //如果没有添加提示
            ToastUtil.showToast("请先选择要插入的图片/视频");
        } else {
            // The progress dialog stays up until the posted runnable below dismisses it after the
            // copy.
            getProgressDialog().setMessage("正在保存该视频笔记，请稍后操作");
            getProgressDialog().show();
            // 把视频保存到官方存放的路径文件夹下
            ThreadPoolProxyFactory.getThreadPoolProxy().execute(new Runnable() {
                @Override
                public void run() {
                    // The copy runs on a pool thread so a large video does not block the UI, and
                    // mMediaPath is replaced by the copy's path before the main-thread step reads
                    // it.
                    mMediaPath = MediaUtil.copy2AndGetOfficialDestFile(mMediaPath);
                    // 把view的操作放到主线程之中，
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is optional; without one the copy is still made and the
                            // dialog still closes, but no annotation is added.
                            if (getAnnotationListener() != null) {
                                getAnnotationListener().addAnnotation(18, text, mMediaPath);
                            }
                            dismissProgressDialog();
                            // Closing goes through this class's override, so the keyboard is
                            // hidden too.
                            MediaDialog.this.dismissCommonDialog();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void dismissCommonDialog() {
        // Closes the soft keyboard tied to the edit field before the base class dismisses the
        // dialog.
        KeyBoardUtils.closeKeyboard(mEditText, ReaderBaseApplication.getInstance());
        super.dismissCommonDialog();
    }

    //设置图片位图
    @Override
    public void setMediaImageBitmap(final String path) {
        // Stored so that saving and cancelling know a video was chosen; a later call replaces the
        // earlier choice.
        mMediaPath = path;
        mTevCamera.setVisibility(View.GONE);
        mTevLocal.setVisibility(View.GONE);
        mImgDisplay.setVisibility(View.VISIBLE);
        //第二个参数可以是 MediaStore.Images.Thumbnails.MICRO_KIND，也可以是MediaStore.Images.Thumbnails.MINI_KIND，区别就是分辨率的不同
        Bitmap mVideoPhoto = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        // createVideoThumbnail returns null when no frame can be read, for example from an
        // unreadable file, so a fallback image is shown instead.
        if (mVideoPhoto != null) {
            mImgDisplay.setImageBitmap(mVideoPhoto);
        } else {
            mImgDisplay.setImageResource(R.drawable.load_faild);
        }
        // Tapping the preview opens the path as it was passed in here, captured by the listener.
        mImgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToVideoLookUp(Uri.fromFile(new File(path)));
            }
        });
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        // Only when a video was chosen: the path is mapped through
        // MediaUtil.copy2AndGetOfficialDestFile, and the file at the returned path is deleted if
        // it exists.
        if (!TextUtils.isEmpty(mMediaPath)) {
            mMediaPath = MediaUtil.copy2AndGetOfficialDestFile(mMediaPath);
            File file = new File(mMediaPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
