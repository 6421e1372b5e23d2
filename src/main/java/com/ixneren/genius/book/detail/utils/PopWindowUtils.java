/*
 * Shows the reader's full-screen pop-ups (link confirmation, add-label form) and the two
 * audio-record windows, and makes the audio windows draggable. The add-label form checks the text
 * locally, asks the server to create the label, then stores it and reports it through
 * OnAddLabelSuccessListener. Both audio windows start at the same fixed point and pass that point
 * to setPopWindowTouchMoveListener, which moves them on drag and keeps them inside the screen. The
 * drag offsets live on the one shared instance, so each drag's ACTION_DOWN must reset them before
 * its moves are handled.
 */
package com.ixneren.genius.book.detail.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.listener.AnnotationListener;
import com.ixneren.genius.book.detail.popupwindow.AudioRecordPopWindow;
import com.ixneren.genius.book.detail.popupwindow.PreviewAudioRecordPopWindow;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.DeviceUtil;
import com.velnolio.utils.DimenUtil;
import com.velnolio.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

/**
 * One lazily created instance is shared; its only live state is the drag offset pair used by every
 * touch listener it installs.
 */
public class PopWindowUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * mDx and mDy hold the gap between the window's origin and the finger, set on ACTION_DOWN and
     * read on each ACTION_MOVE; mCurrentX and mCurrentY are shadowed by locals and parameters
     * below.
     */
    private int mCurrentX, mCurrentY, mDx, mDy;
    private static PopWindowUtils popWindowUtils = null;

    private PopWindowUtils() {
    }

    /**
     * Builds the instance on first call and returns that same object afterwards.
     */
    public static PopWindowUtils getInstance() {
        if (popWindowUtils == null) {
            popWindowUtils = new PopWindowUtils();
        }
        return popWindowUtils;
    }

    /**
     * Shows a full-screen dialog-like window with the underlined link text; confirming opens the
     * link with an ACTION_VIEW intent and closes the window, cancelling only closes it.
     */
    public void showHyperlinkPopWindow(Activity context, final String url, View view) {
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        LayoutInflater mInflater = context.getLayoutInflater();
        View contentView = mInflater.inflate(R.layout.dialog_hyperlink_jump, null);
        TextView tv_hyperlink_content = (TextView) contentView.findViewById(R.id.tv_hyperlink_content);
        SpannableString spannableString = new SpannableString(url);
        // The span covers the whole string, from 0 to its length, so url must not be null.
        spannableString.setSpan(new UnderlineSpan(), 0, url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_hyperlink_content.setText(spannableString);
        Button bt_confirm = (Button) contentView.findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // The window is dismissed only after startActivity returns, so an exception thrown
                // there leaves it open.
                context.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        Button bt_cancle =  (Button) contentView.findViewById(R.id.bt_cancle);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.DialogTheme);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Full-screen form for a new label; the window is focusable so the EditText can take keyboard
     * input, and it closes only on cancel or after the server has created the label and it has
     * been stored.
     */
    public void showAddLabelPopWindow(Activity context, View view, final OnAddLabelSuccessListener onAddLabelSuccessListener){
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        LayoutInflater mInflater = context.getLayoutInflater();
        View contentView = mInflater.inflate(R.layout.popwindow_addlebal, null);
        final EditText et_addlabel = (EditText) contentView.findViewById(R.id.et_addlabel);
        // The keyboard is opened as soon as the form is built, so both exit paths close it again
        // before dismissing.
        KeyBoardUtils.openKeybord(et_addlabel,context);
        Button bt_confirm = (Button) contentView.findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String tagName = et_addlabel.getText().toString();
                // Checks run in order: empty text, then a local label with the same content; only
                // text that passes both is sent to the server.
                if(TextUtils.isEmpty(tagName)){
                    ToastUtil.showToast("输入内容为空！");
                } else if (GeniusNoteManager.isExistSameLabelContent(tagName)) {
                    ToastUtil.showToast(R.string.warn_label_repeat);
                } else {
                    // The label is created for the book currently open and the signed-in user; the
                    // result arrives later in one of the callbacks below.
                    GeniusHttpManager.getInstance().createGeniusNoteLabel(tagName, GeniusBookUtil.currentBookItem.getBook_id(), GeniusUserManager.INSTANCE.getCurrentUserId(),
                            new IResponseCallBack() {
                                @Override
                                public void resultDataSuccess(int modeId, String result) {
                                    int status = ResponseCodeUtils.getResponseCode(result);
                                    // Only status 1 counts as created; any other code, or a
                                    // transport failure, shows the failure toast and keeps the
                                    // form open for another try.
                                    if (status == 1) {// 同步成功
                                        ToastUtil.showToast(R.string.add_label_cloud_success);
                                        try {
                                            JSONObject result_obj = new JSONObject(result);
                                            JSONObject data = result_obj.optJSONObject("data");
                                            // optLong gives 0 when "data" has no "id", so the
                                            // stored label then carries server id 0.
                                            Long labelId = data.optLong("id");
                                            GeniusLabelInfo geniusLabelInfo= new GeniusLabelInfo();
                                            geniusLabelInfo.setBookId(GeniusBookUtil.currentBookItem.getBook_id());
                                            geniusLabelInfo.setLabelServerId(labelId);
                                            geniusLabelInfo.setType(2);
                                            geniusLabelInfo.setLabelContent(tagName);
                                            GeniusNoteManager.insertLabelInfo(geniusLabelInfo);
                                            // The listener hears of the label only after it has
                                            // been inserted locally, so it can rely on the stored
                                            // copy.
                                            onAddLabelSuccessListener.addLabelSuccess(geniusLabelInfo);
                                            KeyBoardUtils.closeKeyboard(et_addlabel, ReaderBaseApplication.getInstance());
                                            popupWindow.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ToastUtil.showToast(R.string.add_label_cloud_fail);
                                    }
                                }
                                @Override
                                public void resultDataMistake(int errorId, FProtocol.NetDataProtocol.ResponseStatus status, String reason) { // 失败
                                    ToastUtil.showToast(R.string.add_label_cloud_fail);
                                }
                            });
                }
            }
        });
        Button bt_cancle =  (Button) contentView.findViewById(R.id.bt_cancle);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the keyboard first keeps it from staying on screen once the window is
                // gone.
                KeyBoardUtils.closeKeyboard(et_addlabel, ReaderBaseApplication.getInstance());
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.DialogTheme);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a fixed 248 by 252 dp recorder window at the top-left based start point, makes it
     * draggable by its root view and returns it so the caller can close it later.
     */
    public AudioRecordPopWindow showAudioRecordPopWindow(Activity context, View view, AnnotationListener listener) {
        View contentView = context.getLayoutInflater().inflate(R.layout.book_detail_pop_audio_record, null);
        int width = DimenUtil.dp2px(context, 248);
        int height = DimenUtil.dp2px(context, 252);
        AudioRecordPopWindow  popupWindow = new AudioRecordPopWindow(context, contentView, width, height, listener);
        // With dp2px returning 144 for 48, the start is x 50, y 56; the drag listener gets the
        // same pair so the first drag starts from where the window really is.
        int mCurrentX = 50;
        int mCurrentY = 200 - DimenUtil.dp2px(context, 48);
        // 设置可触摸
        setPopWindowTouchMoveListener(mCurrentX, mCurrentY,
                popupWindow.getContentView().findViewById(R.id.rl_root),
                popupWindow);
        // Gravity LEFT and TOP make the x and y offsets measure from the top-left corner.
        popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.TOP, mCurrentX, mCurrentY);
        return popupWindow;
    }

    public PreviewAudioRecordPopWindow showPreviewAudioRecordPopWindow(Activity context, View view, AnnotationInfo annotationInfo, AnnotationListener listener) {
        return showPreviewAudioRecordPopWindow(context, view, annotationInfo, listener, false);
    }

    /**
     * Same start point and dragging as the recorder window, but 400 dp wide and as tall as its
     * content; hasKeyboard is passed straight to the window.
     */
    public PreviewAudioRecordPopWindow showPreviewAudioRecordPopWindow(Activity context, View view, AnnotationInfo annotationInfo, AnnotationListener listener, boolean hasKeyboard) {
        View contentView = context.getLayoutInflater().inflate(R.layout.preview_audio_record, null);
        PreviewAudioRecordPopWindow popupWindow = new PreviewAudioRecordPopWindow(context, listener, contentView,
                DimenUtil.dp2px(context, 400), ViewGroup.LayoutParams.WRAP_CONTENT, annotationInfo,hasKeyboard);
        // Not focusable and not dismissed by outside touches, so it stays up while the user works
        // with the page behind it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        int mCurrentX = 50;
        int mCurrentY = 200 - DimenUtil.dp2px(context, 48);
        // 设置可触摸
        setPopWindowTouchMoveListener(mCurrentX, mCurrentY,
                popupWindow.getContentView().findViewById(R.id.rl_root),
                popupWindow);
        popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.TOP, mCurrentX, mCurrentY);
        return popupWindow;
    }

    /**
     * Turns a view's on-screen top-left and its size into a rectangle; a view at 100, 200 sized 50
     * by 30 gives left 100, top 200, right 150, bottom 230.
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1],
                location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    /**
     * Installs a drag handler on view that moves popupWindow with the finger and clamps it to the
     * screen; mCurrentX and mCurrentY must match the coordinates the window was shown at.
     */
    public void setPopWindowTouchMoveListener(final int mCurrentX, final int mCurrentY, View view, final PopupWindow popupWindow) {
        // 设置可触摸
        view.setOnTouchListener(new View.OnTouchListener() {
            private int mMaxDownY;
            private int mMaxDownX;
            // Each listener keeps its own last position, starting from the shown coordinates,
            // while the finger offset is shared through mDx and mDy.
            private int currentX = mCurrentX, currentY = mCurrentY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.d("onTouch", "ACTION_DOWN");
                        // Largest allowed top-left so the whole window stays on screen, taken from
                        // the screen size minus the measured content size at touch-down.
                        mMaxDownY = DeviceUtil.getHeight(ReaderBaseApplication.getInstance()) - popupWindow.getContentView().getMeasuredHeight();
                        mMaxDownX = DeviceUtil.getWidth(ReaderBaseApplication.getInstance()) - popupWindow.getContentView().getMeasuredWidth();
                        // 获取相对 popwindow 显示坐标系的位移量
                        mDx = (int) (currentX - motionEvent.getRawX());
                        // Offset from the finger to the window origin; with the window at x 50 and
                        // the finger at raw x 400, mDx is -350, so a later finger at 450 puts the
                        // window at 100.
                        mDy = (int) (currentY - motionEvent.getRawY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) motionEvent.getRawX();
                        int y = (int) motionEvent.getRawY();
                        // Continuing that case on a 1080-wide screen with a 300-wide window,
                        // mMaxDownX is 780; a finger at 1200 gives 850, which the checks below
                        // clamp to 780.
                        currentX = x + mDx;
                        currentY = y + mDy;
                        LogUtil.d("cchen onTouch", "ACTION_MOVE " + motionEvent);
                        // The vertical edge is decided first, then the horizontal one, giving nine
                        // cases; each stores the clamped value so the next move starts from the
                        // visible position.
                        if (currentY <= 0){
                           currentY = 0;
                            if (currentX <= 0){
                                currentX = 0;
                                // Width and height of -1 keep the current size, and force true
                                // applies the move even when the values look unchanged.
                                popupWindow.update(0, 0, -1, -1, true);
                            }
                            else if (currentX > mMaxDownX){
                                currentX = mMaxDownX;
                                popupWindow.update(currentX, 0, -1, -1, true);
                            }
                            else {
                                popupWindow.update(currentX, 0, -1, -1, true);
                            }
                        } else if (currentY >= mMaxDownY) {
                            currentY = mMaxDownY;
                            if (currentX <= 0){
                                currentX = 0;
                                popupWindow.update(currentX, currentY, -1, -1, true);
                            } else if (currentX > mMaxDownX){
                                currentX = mMaxDownX;
                                popupWindow.update(mMaxDownX, currentY, -1, -1, true);
                            }
                            else {
                                popupWindow.update(currentX, currentY, -1, -1, true);
                            }
                        } else {
                            if (currentX <= 0){
                                currentX = 0;
                                popupWindow.update(currentX, currentY, -1, -1, true);
                            } else if (currentX > mMaxDownX){
                                currentX = mMaxDownX;
                                popupWindow.update(currentX, currentY, -1, -1, true);
                            }
                            else {
                                popupWindow.update(currentX, currentY, -1, -1, true);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning true on ACTION_DOWN is what keeps the following ACTION_MOVE events
                // coming to this listener; all other events are consumed too.
                return true;
            }
        });
    }

    /**
     * Called once per label, after the server created it and it was inserted locally.
     */
    public interface OnAddLabelSuccessListener {
        void addLabelSuccess(GeniusLabelInfo geniusLabelInfo);
    }
}
