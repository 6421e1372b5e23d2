/*
 * Plays back a recorded audio note in a dialog and lets the user view, edit, save or delete the
 * text attached to it. initViewComplete looks up the views and picks which buttons show from the
 * two origin flags. It then prepares a lazily created MediaPlayer asynchronously, and once
 * prepared, initializeView sizes the seek bar to the clip length. The play button, the seek bar
 * listener, refreshSeekBarR on the main-thread Handler and the completion listener share mPlayer,
 * status and currentProgress to keep the time label and bar in step with playback. setAudioPath
 * and setAnnotationInfo are needed before the views are built, and dismissing clears pending
 * refreshes and releases the player.
 */
package com.ixneren.genius.book.detail.dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.book.detail.utils.EditTextUtils;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.velnolio.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;

/**
 * 播放音频留言
 */

public class AudioPlayPostilDialog extends CommonDialog {
    private static final String TAG = "AudioPlayPostilDialog";
    /**
     * Checked by PatchProxy.proxy at the top of each method; when that call reports the invocation
     * as supported, the method returns the redirected result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Path of the audio file; it is the data source each time the player is prepared, and it is
     * deleted on cancel or back when the dialog came from the recording pop-up.
     */
    private String audioPath;
    /**
     * 文本编辑框
     */
    private EditText mEditText;
    /**
     * 字数显示
     */
    private TextView mTextView;
    /**
     * 播放/暂停按钮
     */
    private ImageView iv_audio_play;
    /**
     * 播放进度
     */
    SeekBar mSeekBarProgress;
    /**
     * 播放起始时间
     */
    TextView mTvTimeStart;
    /**
     * 播放结束时间
     */
    TextView mTvTimeEnd;
    /**
     * 打开时是否继续播放
     */
    private boolean isPlaying;
    /**
     * 当前播放进度
     */
    private int currentProgress;
    /**
     * 留言文本内容
     */
    private TextView mTvContent;
    /**
     * Null means saving adds a new annotation instead of updating one. Outside the recording
     * pop-up, initViewComplete reads its text directly, so it has to be set before the views are
     * built in those modes.
     */
    private AnnotationInfo annotationInfo;
    /**
     * 播放的状态
     */
    private int status;
    /**
     * Created lazily by getMediaPlayer and set back to null by releaseMediaPlayer, so the first
     * getMediaPlayer call after a release yields a fresh, unprepared player.
     */
    private MediaPlayer mPlayer;
    /**
     * 刷新Handler
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 是否来自弹出的录音框
     */
    private boolean isFromAudioRecordPopWindow = false;

    /**
     * 是否来自读模式
     */
    private boolean isFromReadMode;

    /**
     * 音频总时长
     */
    private int maxDuration = 1000;

    public AudioPlayPostilDialog(@NonNull Context context) {
        // Leaves both origin flags false, so the dialog uses the normal view-and-edit layout, with
        // playback paused at position 0.
        super(context);
    }

    /**
     * @param progress 播放进度
     */
    public AudioPlayPostilDialog(@NonNull Context context, int theme, boolean isPlaying, int progress, boolean isFromAudioRecordPopWindow, boolean isFromReadMode) {
        // Used when reopening a note: isPlaying and progress (milliseconds, the same scale as the
        // seek bar) decide in onPrepared whether playback resumes or only the bar is positioned.
        super(context, theme);
        this.isPlaying = isPlaying;
        this.currentProgress = progress;
        this.isFromAudioRecordPopWindow = isFromAudioRecordPopWindow;
        this.isFromReadMode = isFromReadMode;
    }

    /**
     * @param isFromAudioRecordPopWindow 是否来自录音弹出框
     * @param isFromReadMode             是否来自读模式
     */
    public AudioPlayPostilDialog(@NonNull Context context, int theme, boolean isFromAudioRecordPopWindow, boolean isFromReadMode) {
        // Playback starts paused at position 0; only the origin flags are set.
        super(context, theme);
        this.isFromAudioRecordPopWindow = isFromAudioRecordPopWindow;
        this.isFromReadMode = isFromReadMode;
    }

    /**
     * 设置录音文件 path
     */
    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    /**
     * @function 初始化View完毕，可以进行其它的操作
     */
    @Override
    public void initViewComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Views are looked up here because the layout from getCustomView exists only once the base
        // dialog reports its views as initialised.
        mTextView = (TextView) findViewById(R.id.tv_postil);
        mEditText = (EditText) findViewById(R.id.edit_postil);
        mTvContent = (TextView) findViewById(R.id.audio_tev_content);
        // Lets long note text scroll inside the fixed-size TextView.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        iv_audio_play = (ImageView) findViewById(R.id.audio_play_iv_play);
        mSeekBarProgress = (SeekBar) findViewById(R.id.audio_play_seek);
        mTvTimeStart = (TextView) findViewById(R.id.audio_play_tv_start_time);
        mTvTimeEnd = (TextView) findViewById(R.id.audio_play_tv_end_time);
        iv_audio_play.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 644, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When not playing, status 0 (initial, after completion or after release) goes
                // through playRecord, which resets, re-prepares from audioPath and seeks to
                // currentProgress. Status 2 means a paused, still prepared player that can simply
                // resume.
                if (isPlaying()) {
                    pauseMediaPlayer();
                } else {
                    if (status == 0) {
                        playRecord();
                    } else {
                        startMediaPlayer();
                    }
                }
                // Flips the selected state that the rest of the class also sets: true while
                // playing, false on completion or when opened paused.
                iv_audio_play.setSelected(!iv_audio_play.isSelected());
            }
        });
        // Recording pop-up: the note is new, so only Save and the editable box are shown.
        if (isFromAudioRecordPopWindow) {//来自录音弹框
            mTevDelete.setVisibility(View.GONE);
            mTevEdit.setVisibility(View.GONE);
            mTevSave.setVisibility(View.VISIBLE);
            mTvContent.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
        } else if (isFromReadMode) {//读模式
            // Read mode shows the text read-only with Edit and Save hidden; the Delete visibility
            // is not changed here.
            mTevEdit.setVisibility(View.GONE);
            mTevSave.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
            if (annotationInfo.getTextContent() != null) {
                mTvContent.setText(annotationInfo.getTextContent());
            }
            mEditText.setVisibility(View.GONE);
        } else {
            // Normal mode: text is read-only with Edit and Delete shown; Edit switches to the
            // editable box through setEditStatus.
            mTevDelete.setVisibility(View.VISIBLE);
            mTevEdit.setVisibility(View.VISIBLE);
            mTevSave.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(annotationInfo.getTextContent());
            mEditText.setVisibility(View.GONE);
            mTevEdit.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 646, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    setEditStatus();
                }
            });
        }
        // Prefills the edit box with the existing note so that editing starts from the stored
        // text.
        if (annotationInfo != null) {
            mEditText.setText(annotationInfo.getTextContent());
        }
        // The text watcher is added only below, so the setText above did not update the counter;
        // it is set by hand from the stored length, or 0 in the recording pop-up.
        if (!isFromAudioRecordPopWindow) {
            int countLength = annotationInfo.getTextContent() == null ? 0 : annotationInfo.getTextContent().length();
            mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, countLength));
        } else {
            mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, 0));
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 647, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Recounts the whole text after every edit against
                // MAXIMUM_NUMBER_NORMAL_ANNOTATION, the same maximum given to the input filter
                // below.
                int count = s.length();
                mTextView.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, count));
            }
        });
        EditTextUtils.configPositleFilterInfo(mEditText, GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION);
        mTvTimeStart.setText("00:00");
        // The bar max is still the SeekBar default here, so this value can be clamped; onPrepared
        // sets it again after initializeView raises the max to the clip length.
        mSeekBarProgress.setProgress(currentProgress);
        try {
            // Prepares asynchronously so the UI thread is not blocked; all setup that depends on
            // the duration waits for onPrepared.
            getMediaPlayer().setDataSource(audioPath);
            getMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 648, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The callback can arrive after the user has left, so setup is skipped when
                    // the owning activity is gone or finishing.
                    if (getOwnerActivity() == null || getOwnerActivity().isFinishing()) {
                        return;
                    }
                    initializeView();
                    // Reopened while playing: playRecord re-prepares and resumes from
                    // currentProgress. Otherwise the player and bar are moved to currentProgress
                    // and the start label shows it, rounding up, e.g. 61500 ms gives 61 + 1 = 62
                    // seconds.
                    if (isPlaying) {
                        iv_audio_play.setSelected(true);
                        playRecord();
                    } else {
                        iv_audio_play.setSelected(false);
                        mSeekBarProgress.setProgress(currentProgress);
                        seekTo(currentProgress);
                        if (isPlaying) {
                            mHandler.post(refreshSeekBarR);
                        } else {
                            mTvTimeStart.setText(TimeUtils.makeShortTimeString(
                                    getOwnerActivity(), currentProgress / 1000 + (currentProgress % 1000 > 0 ? 1 : 0)
                            ));
                        }
                    }
                }
            });
            getMediaPlayer().prepareAsync();
        } catch (IOException e) {
            // A failed setDataSource is only logged; the dialog stays open without a prepared
            // player.
            e.printStackTrace();
        }
    }

    /**
     * 刷新已播放时间
     */
    private void refreshStartTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Positions past the clip length are ignored so the label never exceeds the total;
        // maxDuration stays at 1000 until initializeView reads the real duration.
        if (getMediaCurrentDuration() > maxDuration) {
            return;
        }
        // Milliseconds become whole seconds rounded up, e.g. 1200 ms gives 1 + 1 = 2 seconds, the
        // same rounding used for the total.
        mTvTimeStart.setText(TimeUtils.makeShortTimeString(
                ReaderBaseApplication.getInstance(), getMediaCurrentDuration() / 1000 + (getMediaCurrentDuration() % 1000 > 0 ? 1 : 0)
        ));
    }

    /**
     * 初始化视图
     */
    private void initializeView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getDuration is only valid on a prepared player, which is why this runs from onPrepared.
        maxDuration = getMediaPlayer().getDuration();
        mSeekBarProgress.setMax(maxDuration);
        mSeekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 649, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Called for programmatic changes too, so the updates from refreshSeekBarR keep
                // currentProgress following playback as well as user drags.
                currentProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 650, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The seek is done once when the drag ends, not on every progress change during
                // the drag.
                mTvTimeStart.setText(TimeUtils.makeShortTimeString(
                        ReaderBaseApplication.getInstance(), currentProgress / 1000 + (currentProgress % 1000 > 0 ? 1 : 0)
                ));
                seekTo(currentProgress);
            }
        });
        // Total length shown after a slash, in whole seconds rounded up, e.g. 5001 ms gives 5 + 1
        // = 6.
        mTvTimeEnd.setText(" /"
                + TimeUtils.makeShortTimeString(
                ReaderBaseApplication.getInstance(), maxDuration / 1000 + (maxDuration % 1000 > 0 ? 1 : 0)
        ));
    }

    /**
     * 暂停播放
     */
    public void pauseMediaPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            getMediaPlayer().pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Marks a paused but still prepared player, so the next play tap resumes with
        // startMediaPlayer instead of re-preparing.
        status = 2;
    }

    /**
     * 开始播放
     */
    public void startMediaPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Expects a prepared or paused player; it is reached from onPrepared in playRecord, from
        // the play button when status is not 0, and from returnFromDesktop.
        getMediaPlayer().start();
    }

    /**
     * 播放的状态
     */
    public int getStatus() {
        // 0 means idle (initial, after completion or after release); 2 means paused.
        return status;
    }

    @Override
    public View getCustomView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 628, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The layout must contain every view id that initViewComplete looks up.
        return getLayoutInflater().inflate(R.layout.audio_play_dialog, null);
    }

    @Override
    public void onSaveClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Saves whatever is in the edit box, including text typed after setEditStatus.
        onSaveClick(mEditText.getText().toString());
    }


    public void onSaveClick(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 630, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Pauses before closing; dismissCommonDialog below then releases the player as well.
            if (isPlaying()) {
                getMediaPlayer().pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null becomes the empty string, so the listener and the equality check below always get a
        // real value.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // Dismissing clears pending refreshes and releases the player; the listener calls below
        // use only content, audioPath and annotationInfo, none of which it changes.
        dismissCommonDialog();
        if (getAnnotationListener() != null) {
            // Without an existing note, a new one is added together with the audio path. An
            // existing note is updated only when its text actually changed, so saving unchanged
            // text does nothing.
            if (annotationInfo == null) {
                getAnnotationListener().addAnnotation(17, content, audioPath);
            } else if ((getAnnotationListener() != null && !TextUtils.equals(content, annotationInfo.getTextContent()))) {//修改
                annotationInfo.setTextContent(content);
                getAnnotationListener().updateAnnotation(annotationInfo);
            }
        }
    }


    @Override
    public void onDeleteClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Deletion waits for confirmation in a separate tip dialog; cancelling there leaves the
        // note and playback as they are.
        DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.des_delete_note, new OnDialogClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirmClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 651, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A failure while pausing or deleting is only logged, and the dialog still closes.
                try {
                    if (getMediaPlayer().isPlaying())
                        getMediaPlayer().pause();
                    if (getAnnotationListener() != null)
                        getAnnotationListener().deleteAnnotationInfo(annotationInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }

            @Override
            public void onCancelClick() {
            }
        });
    }


    /**
     * 播放录音记录
     */
    private void playRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // reset returns the player to idle so setDataSource can be called again even on a player
        // already prepared in initViewComplete; each call re-reads the file.
        getMediaPlayer().reset();
        try {
            getMediaPlayer().setDataSource(audioPath);
            getMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 652, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Resumes from currentProgress, which completion sets to 0, so a replay after
                    // the end starts from the beginning; the refresh loop starts 10 ms later.
                    seekTo(currentProgress);
                    mSeekBarProgress.setProgress(currentProgress);
                    mHandler.postDelayed(refreshSeekBarR, 10);
                    startMediaPlayer();
                }
            });
            getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 653, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The last refresh may run before the very end, so the label and bar are
                    // pinned to the full length here. Resetting currentProgress and status to 0
                    // makes the next tap replay from the start through playRecord.
                    mTvTimeStart
                            .setText(TimeUtils.makeShortTimeString(
                                    ReaderBaseApplication.getInstance(), maxDuration / 1000 + (maxDuration % 1000 > 0 ? 1 : 0)
                            ));
                    mSeekBarProgress.setProgress(mSeekBarProgress.getMax());
                    currentProgress = 0;
                    mHandler.removeCallbacks(refreshSeekBarR);//播放结束移除
                    iv_audio_play.setSelected(false);
                    status = 0;//更改状态
                }
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure releases the player, which also resets status to 0, and tells the user
            // that playback failed.
            releaseMediaPlayer();
            Toast.makeText(getOwnerActivity(), "播放失败,可返回重试！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancelClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCancelClick();
        // From the recording pop-up, cancelling discards the new recording by deleting its file
        // after pausing; elsewhere the file is kept and playback is only paused.
        if (isFromAudioRecordPopWindow) {//录音弹框
            if (isPlaying()) {
                pauseMediaPlayer();
            }
            File file = new File(audioPath);
            if (file.exists()) {
                file.delete();
            }
        } else {
            if (isPlaying()) {
                pauseMediaPlayer();
            }
        }
    }

    @Override
    public void dismissCommonDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 634, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The refresh loop is removed before the release because it calls getMediaPlayer, which
        // would otherwise create a new player; a null token removes every pending callback and
        // message.
        KeyBoardUtils.closeKeyboard(mEditText, ReaderBaseApplication.getInstance());
        mHandler.removeCallbacksAndMessages(null);
        releaseMediaPlayer();
        super.dismissCommonDialog();
    }

    public void setAnnotationInfo(AnnotationInfo annotationInfo) {
        this.annotationInfo = annotationInfo;
    }

    /**
     * Runs on the main looper every 10 ms while playing. It updates the time label and moves the
     * bar to the player position, which also updates currentProgress through the seek bar
     * listener. It stops when the owning activity is gone or finishing; otherwise it ends only
     * through removeCallbacks at completion, in quitToDesktop or in dismissCommonDialog.
     */
    Runnable refreshSeekBarR = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 654, new Class[0], Void.TYPE).isSupported || getOwnerActivity() == null || (getOwnerActivity() != null && getOwnerActivity().isFinishing())) {
                return;
            }
            refreshStartTime();
            mSeekBarProgress.setProgress(getMediaCurrentDuration());
            mHandler.postDelayed(this, 10);
        }
    };

    /**
     * 释放MediaPlayer
     */
    void releaseMediaPlayer() {
        // Does nothing when there is no player. The finally block clears the reference and status
        // even if reset or release throws, so the next getMediaPlayer starts from a new player.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 635, new Class[0], Void.TYPE).isSupported || mPlayer == null) {
            return;
        }
        try {
            mPlayer.reset();
            mPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mPlayer = null;
            status = 0;
        }
    }

    /**
     * 获取MediaPlayer，没有则创建
     */
    MediaPlayer getMediaPlayer() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 636, new Class[0], MediaPlayer.class);
        if (proxyResult.isSupported) {
            return (MediaPlayer) proxyResult.result;
        }
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        return mPlayer;
    }

    /**
     * 获取音频播放进度
     */
    private int getMediaCurrentDuration() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 637, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Position in milliseconds from the start of the clip, the same scale as the seek bar max.
        return getMediaPlayer().getCurrentPosition();
    }

    /**
     * 音频快进和快退
     */
    public void seekTo(int msec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(msec)}, this, changeQuickRedirect, false, 638, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Expects a prepared player; msec uses the same millisecond scale as the seek bar.
        getMediaPlayer().seekTo(msec);
    }

    /**
     * 设置编辑状态
     */
    public void setEditStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Swaps the read-only text for the edit box with the cursor at the end. It also replaces
        // the Edit button's label and click listener, so the next tap saves instead of entering
        // edit mode again.
        mTvContent.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
        KeyBoardUtils.openKeybord(mEditText, getOwnerActivity());
        mEditText.setSelection(mEditText.getText().toString().length());
        mTevEdit.setText("保存");
        mEditText.requestFocus();
        mTevEdit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 645, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onSaveClick();
            }
        });
    }

    /**
     * 退到桌面
     */
    public void quitToDesktop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pauses playback and stops the refresh loop while the app is in the background.
        pauseMediaPlayer();
        mHandler.removeCallbacks(refreshSeekBarR);
    }

    /**
     * 从桌面返回
     */
    public void returnFromDesktop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restarts playback and the refresh loop without checking status, so it pairs with a
        // preceding quitToDesktop.
        startMediaPlayer();
        mHandler.post(refreshSeekBarR);
    }

    /**
     * 是否正在播放音频
     */
    public boolean isPlaying() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 642, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Asks the player directly; after a release this creates a new idle player, which reports
        // false.
        return getMediaPlayer().isPlaying();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 643, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Back from the recording pop-up discards the recording the same way onCancelClick does;
        // the key is then passed to the base dialog as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromAudioRecordPopWindow) {
            if (isPlaying()) {
                pauseMediaPlayer();
            }
            File file = new File(audioPath);
            if (file.exists()) {
                file.delete();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
