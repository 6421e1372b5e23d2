/*
 * Shows a picture annotation as a preview with its note text, and lets the user edit the text or
 * delete the note unless the dialog is read-only. The image loads through Fresco: from a URI when
 * the path starts with "http", from a local file otherwise. Tapping the image opens
 * ImageBrowserActivity in read-only mode, and NoteResBrowseActivity with the note id otherwise.
 * setStatus(1) switches to editing and turns the edit button into save. Deletion removes the
 * annotation through the listener and then deletes the local file. Dismissals go through
 * dismissCommonDialog, which closes the keyboard first.
 */
package com.ixneren.genius.book.detail.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.activity.ImageBrowserActivity;
import com.ixneren.genius.book.detail.activity.NoteResBrowseActivity;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.book.detail.utils.EditTextUtils;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class PreviewPhotoSelectDialog extends PreviewDialog {
    private EditText editTextContent;
    private TextView textView_content;
    private TextView tv_text_count;
    private SimpleDraweeView mImgDisplay;

    /**
     * Holds the last value passed to setStatus; it stays 0 until edit mode is entered.
     */
    private int status = 0;

    public PreviewPhotoSelectDialog(@NonNull Context context, int themeResId, AnnotationInfo annotationInfo) {
        super(context, themeResId, annotationInfo);
    }

    public PreviewPhotoSelectDialog(@NonNull Context context, int themeResId, AnnotationInfo annotationInfo, boolean isReadOnly) {
        super(context, themeResId, annotationInfo, isReadOnly);
    }

    @Override
    public void initViewComplete() {
        dismissPostilView();
        initPreviewView();

        mImgDisplay = findViewById(R.id.img_display);
        String imagePath = mAnnotationInfo.getResPath();

        // Any path starting with "http", which also matches "https", is handed to the view as a
        // network URI with the hierarchy's default scaling.
        if (imagePath.startsWith("http")) {
            mImgDisplay.setImageURI(Uri.parse(imagePath));
        } else {
            // Local paths are wrapped as file URIs in an explicit controller with animation
            // autoplay, so animated images play. They are scaled CENTER_INSIDE to fit inside the
            // view without cropping.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(new File(imagePath))).setAutoPlayAnimations(true).build();
            mImgDisplay.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            mImgDisplay.setController(draweeController);
        }

        mImgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read-only viewers get the plain image browser on the resource path. Editable
                // notes open the note resource browser instead, keyed by annotation id under
                // "noteId". Nothing happens when there is no owner activity.
                if (isReadOnly) {
                    jumpToPictureLookUp(mAnnotationInfo.getResPath());
                } else {
                    //笔记详情
                    if (getOwnerActivity() != null) {
                        Intent intent = new Intent(getOwnerActivity(), NoteResBrowseActivity.class);
                        intent.putExtra("noteId", mAnnotationInfo.getAnnotationId());
                        getOwnerActivity().startActivity(intent);
                    }
                }
            }
        });
    }
    /**
     * Passes the path under the "image_path" extra. This does nothing when the dialog has no owner
     * activity.
     */
    public void jumpToPictureLookUp(String target) {
        if (getOwnerActivity() != null) {
            Intent intent = new Intent(getOwnerActivity(), ImageBrowserActivity.class);
            intent.putExtra("image_path", target);
            getOwnerActivity().startActivity(intent);
        }
    }

    /**
     * Starts in view mode. The note is shown in a scrollable text view and the editor is
     * INVISIBLE, so it still takes its layout space. The save button is GONE because saving goes
     * through the relabelled edit button.
     */
    private void initPreviewView() {
        editTextContent = findViewById(R.id.edit_content);
        textView_content = findViewById(R.id.tev_content);
        tv_text_count = findViewById(R.id.tv_postil);
        textView_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView_content.setText(mAnnotationInfo.getTextContent());
        initEditText();
        editTextContent.setVisibility(View.INVISIBLE);
        mTevSave.setVisibility(View.GONE);
        // Read-only hides both edit and delete. Otherwise delete is shown in red, and edit enters
        // edit mode when tapped.
        if (isReadOnly) {
            mTevEdit.setVisibility(View.GONE);
            mTevDelete.setVisibility(View.GONE);
        } else {
            mTevDelete.setVisibility(View.VISIBLE);
            mTevDelete.setTextColor(Color.RED);
            mTevEdit.setVisibility(View.VISIBLE);
            mTevEdit.setClickable(true);
            mTevEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setStatus(1);
                }
            });
        }
    }

    /**
     * The length filter is configured before the note text is loaded. The counter is then set from
     * the loaded length; for example, a 12-character note shows 12 against
     * MAXIMUM_NUMBER_NORMAL_ANNOTATION.
     */
    private void initEditText() {
        EditTextUtils.configPositleFilterInfo(editTextContent, GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION);
        editTextContent.setText(mAnnotationInfo.getTextContent());

        int editcount = editTextContent.length();
        tv_text_count.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, editcount));
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, so deletions and pastes also update the counter.
                int editcount = s.length();
                tv_text_count.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, editcount));
            }
        });
    }

    @Override
    public View getCustomView() {
        return getLayoutInflater().inflate(R.layout.preview_photo_select_dialog, null);
    }

    @Override
    public void onSaveClick() {
    }

    @Override
    public void onDeleteClick() {
        // Deletion waits for confirmation. With no annotation listener, confirming does nothing
        // and the dialog stays open.
        DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.des_delete_note, new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                if (getAnnotationListener() != null) {
                    getAnnotationListener().deleteAnnotationInfo(mAnnotationInfo);
                    //删除本地图片文件
                    if (!TextUtils.isEmpty(mAnnotationInfo.getResPath())) {
                        File file = new File(mAnnotationInfo.getResPath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    dismissCommonDialog();
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Only status 1 (edit) changes the UI; other values are just stored. The editor replaces the
     * text view, takes focus and opens the keyboard. The caret moves to the end of the text, so a
     * 12-character note puts it at 12. The edit button is relabelled and rebound so the next tap
     * saves.
     */
    public void setStatus(int status) {
        this.status = status;
        if (status == 1) {//编辑
            textView_content.setVisibility(View.INVISIBLE);
            editTextContent.setVisibility(View.VISIBLE);
            // Focus is requested before the keyboard opens, so typed input goes to this editor.
            editTextContent.requestFocus();
            KeyBoardUtils.openKeybord(editTextContent, getOwnerActivity());
            editTextContent.setSelection(editTextContent.getText().toString().length());
            mTevEdit.setText("保存");
            mTevEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //保存
                    if (getAnnotationListener() != null &&
                            !TextUtils.equals(editTextContent.getText().toString(), mAnnotationInfo.getTextContent())) {
                        mAnnotationInfo.setTextContent(editTextContent.getText().toString());
                        getAnnotationListener().updateAnnotation(mAnnotationInfo);
                    }
                    dismissCommonDialog();
                }
            });
        }
    }

    @Override
    public void dismissCommonDialog() {
        // The keyboard opened in edit mode is closed with the application context before the base
        // dismissal.
        KeyBoardUtils.closeKeyboard(editTextContent, ReaderBaseApplication.getInstance());
        super.dismissCommonDialog();
    }


}
