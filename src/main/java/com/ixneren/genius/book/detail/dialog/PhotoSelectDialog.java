/*
 * Shows a dialog for adding a picture note with a text caption and a live character counter. The
 * user picks from the album or the camera, the chosen path arrives through setImageBitmap, and a
 * preview scaled down to the screen is decoded on a pool thread. Saving copies the file through
 * MediaUtil off the main thread, then hands type 19, the text and the copied path to the
 * annotation listener on the main thread. mPath is the state shared by these steps: it is set on
 * pick, replaced by the copied path on save, and compared to drop stale previews.
 */
package com.ixneren.genius.book.detail.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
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
import com.ixneren.genius.book.detail.activity.ImageBrowserActivity;
import com.ixneren.genius.book.detail.listener.PhotoSelectListener;
import com.ixneren.genius.book.detail.utils.EditTextUtils;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.utils.MediaUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.ThreadPoolProxyFactory;

import java.io.File;

public class PhotoSelectDialog extends CommonDialog implements PhotoSelectListener {


    private EditText mEditText;

    private TextView mTevLocal;

    private TextView mTevCamare;

    private TextView mTextView;

    /**
     * An empty path means nothing is chosen: save only shows a toast and cancel does nothing.
     */
    private String mPath;

    private ImageView mImgDisplay;

    /**
     * Set only when the camera is opened with permission already granted; null until then.
     */
    private File captureFile;


    public PhotoSelectDialog(@NonNull Context context) {
        super(context);
    }

    public PhotoSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    private void initView() {
        mTextView = (TextView) findViewById(R.id.tv_postil);
        mEditText = (EditText) findViewById(R.id.edit_postil);
        mTevLocal = (TextView) findViewById(R.id.tev_local);
        mTevCamare = (TextView) findViewById(R.id.tev_camera);
        mImgDisplay = (ImageView) findViewById(R.id.img_display);
        mTevCamare.setOnClickListener(this);
        mTevLocal.setOnClickListener(this);
        // The dialog starts with the two source buttons shown and the preview hidden.
        showCreateView();
        mEditText.setVisibility(View.VISIBLE);
        initEditTextSpan();
    }

    private void initEditTextSpan() {
        // The counter starts at zero and is redrawn from the text length after each edit.
        mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, 0));
        //监听用户在EditText中进行编辑的事件
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, length));
            }
        });
        EditTextUtils.configPositleFilterInfo(mEditText, GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION);
    }

    @Override
    public void initViewComplete() {
        initView();
    }

    @Override
    public View getCustomView() {
        return getLayoutInflater().inflate(R.layout.photo_select_dialog, null);
    }


    private void showCreateView() {
        mImgDisplay.setVisibility(View.GONE);
        mTevLocal.setVisibility(View.VISIBLE);
        mTevCamare.setVisibility(View.VISIBLE);
    }

    private void showUpdateView() {
        mImgDisplay.setVisibility(View.VISIBLE);
        mTevLocal.setVisibility(View.GONE);
        mTevCamare.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base dialog still handles its own buttons.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tev_local) {
            //相册
            MediaUtil.selectFromAlbum(getOwnerActivity(), 17);
        } else if (id == R.id.tev_camera) {
            //拍照需要申请相机权限
            if (PermissionChecker.checkCallingOrSelfPermission(ReaderBaseApplication.getInstance(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //请求相机权限
                if (getOwnerActivity() != null) {
                    ActivityCompat.requestPermissions(getOwnerActivity(),
                            new String[]{Manifest.permission.CAMERA}, 3);
                }
            } else {
                captureFile = MediaUtil.captureImage2(getOwnerActivity(), 18);
            }
        }
    }

    @Override
    public void onDeleteClick() {

    }

    @Override
    public void onSaveClick() {
        onSaveClick(mEditText.getText().toString());
    }


    public void onSaveClick(final String text) {
        // Save needs a chosen image; the toast is shown and nothing else happens.
        if (TextUtils.isEmpty(mPath)) {
            ToastUtil.showToast("请先选择要插入的图片/视频");
            return;
        }
        // The progress dialog covers the copy, which runs on a pool thread and replaces mPath with
        // the copied file's path.
        getProgressDialog().setMessage("正在保存该图片笔记，请稍后操作");
        getProgressDialog().show();

        //文件拷贝到真实的文件位置
        ThreadPoolProxyFactory.getThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                //生成到真实地址
                mPath = MediaUtil.copy2AndGetOfficialDestFile(mPath);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getAnnotationListener() != null) {
                            // Runs on the main thread after the copy; the dialogs are dismissed
                            // even when no annotation listener is set.
                            getAnnotationListener().addAnnotation(19, text, mPath);
                        }
                        dismissProgressDialog();
                        dismissCommonDialog();
                    }
                });
            }
        });
    }

    @Override
    public void onCancelClick() {
        //删除当前图片信息（当前创建笔记走的是输入笔记到真实位置，假如要删除，则删除对应的真实位置的旧地址）
        if (TextUtils.isEmpty(mPath)) {
            return;
        }
        // Resolves the path through the same MediaUtil call that save uses, then deletes that file
        // if it exists.
        mPath = MediaUtil.copy2AndGetOfficialDestFile(mPath);
        File file = new File(mPath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void dismissCommonDialog() {
        // The keyboard is closed before the base dismissal.
        KeyBoardUtils.closeKeyboard(mEditText, ReaderBaseApplication.getInstance());
        super.dismissCommonDialog();
    }

    @Override
    public void setImageBitmap(final String path) {
        mPath = path;

        // Hides both source buttons and shows the preview area as soon as a path arrives, before
        // the bitmap is ready.
        mTevCamare.setVisibility(View.GONE);
        mTevLocal.setVisibility(View.GONE);
        mImgDisplay.setVisibility(View.VISIBLE);
        // Decodes a copy sampled down to the screen size off the main thread.
        final int reqWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        final int reqHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        ThreadPoolProxyFactory.getThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Applies the bitmap only if mPath still equals this path, so an older
                        // decode that finishes late can't replace a newer pick; a save that has
                        // already swapped mPath also drops it.
                        if (TextUtils.equals(path, mPath)) {
                            mImgDisplay.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });

        // A tap opens the full image viewer with the picked path under "image_path".
        mImgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getOwnerActivity(), ImageBrowserActivity.class);
                intent.putExtra("image_path", path);
                if (getOwnerActivity() != null)
                    getOwnerActivity().startActivity(intent);
            }
        });
    }

    /**
     * Reads only the bounds first, then doubles the sample size while both halved sides still
     * reach the target. E.g. 4320x7680 against 1080x1920 gives 2, then 4 (1080x1920), and stops at
     * 8 because 540 < 1080.
     */
    private static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public File getCaptureFile() {
        return captureFile;
    }
}
