/*
 * Dialog for typing a new text annotation: it shows an edit field with a live character counter,
 * keeps the save button disabled and grey while the field is empty, and hands non-empty text to
 * the annotation listener. The layout comes from getCustomView, and initViewComplete then switches
 * to the edit state and opens the keyboard through showEditView. Saving goes through onSaveClick,
 * which rejects empty text and otherwise dismisses the dialog, closing the keyboard, before
 * passing the content on.
 */
package com.ixneren.genius.book.detail.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.utils.EditTextUtils;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.label.AnnotationInfo;

public class TextNormalDialog extends CommonDialog {
    private EditText mEditText;

    public TextNormalDialog(@NonNull Context context) {
        super(context);
    }

    public TextNormalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initViewComplete() {
        dismissPostilView();
        initView();
        mTevNum.setVisibility(View.VISIBLE);
        mTevNum.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_TEXT_ANNOTATION, 0));

        mTevSave.setEnabled(false);
        mTevSave.setTextColor(Color.parseColor("#a5afb9"));
    }

    private void initView() {
        mEditText = findViewById(R.id.edit_content);
        showEditView();
    }

    @Override
    public View getCustomView() {
        return getLayoutInflater().inflate(R.layout.text_dialog, null);
    }

    @Override
    public void onDeleteClick() {

    }

    @Override
    public void onEditClick(){
        showEditView();
    }

    /**
     * The only check on the annotation is for null. Any non-null value just reopens the edit
     * state, and none of its fields are read.
     */
    public void setData(AnnotationInfo annotationInfo){
        if(annotationInfo == null){
            return;
        }
        showEditView();
    }

    private void showEditView(){
        setEdit(View.VISIBLE);
        setCommon(View.GONE);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mEditText.getText())) {
                    mTevSave.setEnabled(false);
                    mTevSave.setTextColor(Color.parseColor("#a5afb9"));
                } else {
                    mTevSave.setEnabled(true);
                    mTevSave.setTextColor(Color.parseColor("#48acfb"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is recomputed from the full text length on every change; for
                // example, after three characters are typed it shows 3 against the maximum.
                int number = s.length();
                mTevNum.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_TEXT_ANNOTATION, number));
            }
        });
        // The input is configured with the same maximum that the counter displays, so the two stay
        // in step.
        EditTextUtils.configPositleFilterInfo(mEditText, GeniusConstant.MAXIMUM_NUMBER_TEXT_ANNOTATION);
        KeyBoardUtils.openKeybord(mEditText, getOwnerActivity());
    }

    private void showCommonView(){
        setEdit(View.GONE);
        setCommon(View.VISIBLE);
    }

    private void setCommon(int visibility){
        mTevEdit.setVisibility(visibility);
        mTevDelete.setVisibility(visibility);
    }

    private void setEdit(int visibility){
        mEditText.setVisibility(visibility);
        mTevSave.setVisibility(visibility);
    }

    @Override
    public void onSaveClick() {
        // Repeats the watcher's rule, showing a toast instead of saving when the text is empty.
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            ToastUtil.showToast("文本内容不能为空！");
        } else {
            onSaveClick(mEditText.getText().toString());
        }
    }

    public void onSaveClick(String content){
        // Dismissing first closes the keyboard before the listener is told about the new
        // annotation.
        dismissCommonDialog();
        if(getAnnotationListener()!=null){
            getAnnotationListener().addAnnotation(7, content, null);
        }
    }

    @Override
    public void dismissCommonDialog() {
        // The keyboard is closed using the application context, before the superclass dismisses
        // the dialog.
        KeyBoardUtils.closeKeyboard(mEditText, ReaderBaseApplication.getInstance());
        super.dismissCommonDialog();
    }
}
