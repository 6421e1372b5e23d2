/*
 * Shows a text annotation in a dialog and lets the user edit or delete it. getCustomView inflates
 * the layout into `view`, which initPreviewView then searches, so the layout must be inflated
 * before initViewComplete runs. The preview shows the text in a TextView with clickable web links,
 * while a pre-filled EditText waits hidden underneath. Tapping edit calls setStatus(1), which
 * swaps the two views, opens the keyboard and turns the edit button into a save button that writes
 * changed text back through the annotation listener. Delete first asks for confirmation, and every
 * dismissal closes the keyboard before the parent closes the dialog.
 */
package com.ixneren.genius.book.detail.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.book.detail.utils.EditTextUtils;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.book.detail.utils.PopWindowUtils;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.velnolio.utils.BetterLinkMovementMethod;

public class PreviewTextDialog extends PreviewDialog {
    /**
     * Root of the inflated layout, assigned in getCustomView; both content views are looked up
     * inside it.
     */
    private View view;
    private TextView textView_content;
    private EditText editTextContent;
    /**
     * 0 while previewing and 1 once setStatus(1) has switched the dialog into editing.
     */
    private int status = 0;

    public PreviewTextDialog(@NonNull Context context, int dialogHeight, AnnotationInfo postil) {
        super(context, dialogHeight, postil);
    }

    public PreviewTextDialog(@NonNull Context context, int dialogHeight, AnnotationInfo postil, boolean isReadOnly) {
        super(context, dialogHeight, postil, isReadOnly);
    }

    @Override
    public void initViewComplete() {
        // The postil view from the parent is hidden first, then the preview is built, and only
        // then is the counter shown, because initEditText has already filled it in.
        dismissPostilView();
        initPreviewView();
        mTevNum.setVisibility(View.VISIBLE);
    }


    private void initPreviewView() {
        editTextContent = (EditText) view.findViewById(R.id.edit_content);
        textView_content = (TextView) view.findViewById(R.id.tev_content);

        textView_content.setText(mAnnotationInfo.getTextContent());
        // Web URLs in the displayed text become links. A tap opens the hyperlink popup and returns
        // true to consume the click, while a long press returns false and is left to default
        // handling.
        BetterLinkMovementMethod linkMovementMethod = BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, textView_content);
        linkMovementMethod.setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
            @Override
            public boolean onClick(TextView textView, String url) {
                PopWindowUtils.getInstance().showHyperlinkPopWindow(getOwnerActivity(), url, editTextContent);
                return true;
            }
        }).setOnLinkLongClickListener(new BetterLinkMovementMethod.OnLinkLongClickListener() {
            @Override
            public boolean onLongClick(TextView textView, String url) {
                return false;
            }
        });
        // The EditText is filled now but set INVISIBLE rather than GONE, so it keeps its space in
        // the layout while the TextView is shown; setStatus(1) swaps their visibility.
        initEditText();
        editTextContent.setVisibility(View.INVISIBLE);
        // There is no separate save button, because saving is done by the relabelled edit button
        // after setStatus(1).
        mTevSave.setVisibility(View.GONE);

        // In read-only mode both delete and edit are hidden, so the dialog can only display the
        // note.
        if (isReadOnly) {
            mTevDelete.setVisibility(View.GONE);
            mTevEdit.setVisibility(View.GONE);
        } else {
            mTevDelete.setVisibility(View.VISIBLE);
            mTevDelete.setTextColor(Color.RED);
            mTevEdit.setVisibility(View.VISIBLE);
            mTevEdit.setClickable(true);
            mTevEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStatus(1);
                }
            });
        }
    }

    private void initEditText() {
        editTextContent.setText(mAnnotationInfo.getTextContent());
        // The counter starts from the loaded text's length, and afterTextChanged refreshes it
        // after every change, so it always reflects the current field content.
        int textSize = editTextContent.length();
        // maximum length of the note text is 200
        mTevNum.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_TEXT_ANNOTATION, textSize));
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int textSize = s.length();
                mTevNum.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_TEXT_ANNOTATION, textSize));
            }
        });
        // Configured after the text and watcher are in place, with the same maximum constant that
        // the counter uses.
        EditTextUtils.configPositleFilterInfo(editTextContent, GeniusConstant.MAXIMUM_NUMBER_TEXT_ANNOTATION);
    }

    @Override
    public View getCustomView() {
        view = getLayoutInflater().inflate(R.layout.book_edit_preview_dialog, null);
        return view;
    }

    @Override
    public void onSaveClick() {

    }

    @Override
    public void onDeleteClick() {
        // Deletion needs confirmation. If no annotation listener is set, confirming does nothing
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

    public void setStatus(int status) {
        this.status = status;
        // Only status 1 changes the UI; any other value is just stored.
        if (status == 1) {
            textView_content.setVisibility(View.INVISIBLE);
            editTextContent.setVisibility(View.VISIBLE);
            editTextContent.requestFocus();
            KeyBoardUtils.openKeybord(editTextContent, getOwnerActivity());
            // Puts the cursor after the last character; for a 12-character note the selection
            // index becomes 12.
            editTextContent.setSelection(editTextContent.getText().toString().length());
            // The edit button is relabelled to save and its listener is replaced, so the next tap
            // saves instead of entering edit mode again.
            mTevEdit.setText("保存");
            mTevEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty text is rejected with a toast and the dialog stays open.
                    if (TextUtils.isEmpty(editTextContent.getText().toString())) {
                        ToastUtil.showToast("文本内容不能为空！");
                        return;
                    }
                    // The annotation object is changed in place and reported only when a listener
                    // exists and the text actually differs; unchanged text just closes the dialog.
                    if (getAnnotationListener() != null && !TextUtils.equals(editTextContent.getText().toString(), mAnnotationInfo.getTextContent())) {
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
        // The keyboard is closed before the parent dismisses, and because both delete and save go
        // through here, neither leaves it open.
        KeyBoardUtils.closeKeyboard(editTextContent, ReaderBaseApplication.getInstance());
        super.dismissCommonDialog();
    }
}
