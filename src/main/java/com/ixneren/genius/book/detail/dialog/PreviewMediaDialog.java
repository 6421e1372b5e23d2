/*
 * Shows a video annotation as a preview: a thumbnail that opens the video, the note text, and edit
 * and delete buttons unless the dialog is read-only. initViewComplete builds the views through
 * initPreviewView and initEditText. Tapping edit calls setStatus(1), which swaps the text view for
 * the editor and rebinds the same button to save through the annotation listener. Delete asks for
 * confirmation first. The dismissals here go through the overridden dismissCommonDialog, which
 * closes the soft keyboard before the base dismissal.
 */
package com.ixneren.genius.book.detail.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.book.detail.utils.EditTextUtils;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.utils.MediaUtil;
import com.ixneren.pdflib.label.AnnotationInfo;

public class PreviewMediaDialog extends PreviewDialog {
    private EditText editTextContent;
    private TextView textView_content;
    private TextView tv_text_count;
    private ImageView mImgDisplay;

    /**
     * Holds the last value passed to setStatus; it stays 0 until edit mode is entered.
     */
    private int status = 0;

    public PreviewMediaDialog(@NonNull Context context, int themeResId, AnnotationInfo annotationInfo) {
        super(context, themeResId, annotationInfo);
    }

    public PreviewMediaDialog(@NonNull Context context, int themeResId, AnnotationInfo annotationInfo, boolean isReadOnly) {
        super(context, themeResId, annotationInfo, isReadOnly);
    }

    @Override
    public void initViewComplete() {
        dismissPostilView();
        initPreviewView();
        mImgDisplay = findViewById(R.id.img_display);

        // The thumbnail is built from the annotation's resource path at MINI_KIND size. When this
        // yields null, the load_faild drawable is shown instead.
        Bitmap bitmap = MediaUtil.createVideoThumbnail(mAnnotationInfo.getResPath(), MediaStore.Images.Thumbnails.MINI_KIND,96);

        if (bitmap != null) {
            mImgDisplay.setImageBitmap(bitmap);
        } else {
            mImgDisplay.setImageResource(R.drawable.load_faild);
        }
        mImgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same resource path is parsed as a Uri to open the video.
                jumpToVideoLookUp(Uri.parse(mAnnotationInfo.getResPath()));
            }
        });
    }

    /**
     * Starts in view mode. The note is shown in a scrollable text view and the editor is
     * INVISIBLE, so it still takes its layout space. The separate save button is GONE because
     * saving happens through the edit button.
     */
    private void initPreviewView() {
        editTextContent = findViewById(R.id.edit_content);
        textView_content = findViewById(R.id.tev_content);
        tv_text_count = findViewById(R.id.tv_postil);
        textView_content.setText(mAnnotationInfo.getTextContent());
        textView_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        initEditText();
        editTextContent.setVisibility(View.INVISIBLE);
        mTevSave.setVisibility(View.GONE);
        // Read-only hides both edit and delete. Otherwise delete is shown in red, and edit
        // switches to edit mode when tapped.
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
     * Preloads the editor with the current note and sets the tv_postil counter from its length.
     * For example, a 5-character note gives editcount 5, which is shown against
     * MAXIMUM_NUMBER_NORMAL_ANNOTATION.
     */
    private void initEditText() {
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
                // Recomputed after every change, so typing, deleting and pasting all update the
                // counter.
                int editcount = s.length();
                tv_text_count.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, editcount));
            }
        });


        EditTextUtils.configPositleFilterInfo(editTextContent, GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION);
    }

    @Override
    public View getCustomView() {
        return getLayoutInflater().inflate(R.layout.preview_media_dialog, null);
    }

    @Override
    public void onSaveClick() {
        onSaveClick("");
    }

    public void onSaveClick(String targetPath) {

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
                    dismissCommonDialog();
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Only status 1 (edit) changes the UI; any other value is just stored. In edit mode the caret
     * moves to the end of the text, so a 5-character note puts it at position 5. The edit button
     * is relabelled and its listener is replaced, so the next tap saves.
     */
    public void setStatus(int status) {
        this.status = status;
        if (status == 1) {//编辑
            textView_content.setVisibility(View.INVISIBLE);
            editTextContent.setVisibility(View.VISIBLE);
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
        // The keyboard may have been opened by setStatus, so it is closed here with the
        // application context before the base dismissal.
        KeyBoardUtils.closeKeyboard(editTextContent, ReaderBaseApplication.getInstance());
        super.dismissCommonDialog();
    }


}
