/*
 * Plays one audio annotation inside a popup and drives its controls. Construction binds the views
 * and calls playRecord at once, which loads the annotation's file into a lazily created
 * MediaPlayer and prepares it asynchronously. On prepare, initialTimeShowR reads the duration,
 * starts the player and launches updateSeekBarR, which refreshes the elapsed time and the seek bar
 * every 10 ms. The play button, the seek bar and the completion listener share currentProgress and
 * status, so resuming either reloads the file or just restarts the player. close stops the handler
 * loop and releases the player before dismissing.
 */
package com.ixneren.genius.book.detail.popupwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.dialog.AudioPlayPostilDialog;
import com.ixneren.genius.book.detail.listener.AnnotationListener;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.velnolio.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

public class PreviewAudioRecordPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Every PatchProxy guard in this class, including those in the anonymous listeners and
     * runnables, consults this one static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = PreviewAudioRecordPopWindow.class.getSimpleName();

    private Activity mActivity;
    /**
     * The handler is bound to the main looper, so both progress runnables and their view updates
     * run on the UI thread; close clears every callback it holds.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private AnnotationInfo mAnnotationInfo;
    /**
     * Position in milliseconds that play, seek and the postil dialog resume from. It follows the
     * seek bar, because every setProgress call, including the 10 ms refresh, passes through
     * onProgressChanged.
     */
    private int currentProgress = 0;
    /**
     * Holds 0 while the player has no loaded source (at start, after completion or after release)
     * and 2 after pauseMediaPlayer; no other value is assigned in this class.
     */
    private int status;
    private ImageView iv_audio_play;
    private TextView tv_audio_name;
    private ImageView iv_delete;
    private AnnotationListener annotationListener = null;
    private AudioPlayPostilDialog audioPlayPostilDialog;
    private final boolean isReadOnly;

    /**
     * contentView must contain every id that init looks up, since listeners are set on the found
     * views without null checks. Playback starts before the constructor returns.
     */
    public PreviewAudioRecordPopWindow(Activity activity, AnnotationListener annotationListener, View contentView, int width, int height, AnnotationInfo annotationInfo, boolean isReadOnly) {
        super(contentView, width, height);
        this.mActivity = activity;
        this.mAnnotationInfo = annotationInfo;
        this.annotationListener = annotationListener;
        this.isReadOnly = isReadOnly;
        init(contentView);
    }

    private void init(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, 1197, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{contentView}, this, changeQuickRedirect, false, 1197, new Class[]{View.class}, Void.TYPE);
            return;
        }

        iv_audio_play = contentView.findViewById(R.id.audio_play_iv_play);
        mSeekBarProgress = contentView.findViewById(R.id.audio_play_seek);
        mTvTimeStart = contentView.findViewById(R.id.audio_play_tv_start_time);
        mTvTimeEnd = contentView.findViewById(R.id.audio_play_tv_end_time);
        tv_audio_name = contentView.findViewById(R.id.txt_add_postil);
        iv_delete = contentView.findViewById(R.id.audio_pop_iv_delete);
        final ImageView iv_audio_pop_close = contentView.findViewById(R.id.audio_pop_iv_close);
        iv_audio_pop_close.setOnClickListener(this);
        iv_audio_play.setOnClickListener(this);
        tv_audio_name.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        // A null or empty text leaves the name view showing whatever the layout gives it.
        String audioName = mAnnotationInfo.getTextContent();
        if (!TextUtils.isEmpty(audioName))
            tv_audio_name.setText(audioName);

        mTvTimeStart.setText("00:00");
        mSeekBarProgress.setProgress(0);

        mSeekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PatchProxy.isSupport(new Object[]{seekBar, Integer.valueOf(progress), Boolean.valueOf(fromUser)}, this, changeQuickRedirect, false, 1213, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{seekBar, Integer.valueOf(progress), Boolean.valueOf(fromUser)}, this, changeQuickRedirect, false, 1213, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
                    return;
                }

                // This runs for programmatic setProgress calls as well as for drags, so it tracks
                // both playback and user seeks.
                currentProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, false, 1214, new Class[]{SeekBar.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{seekBar}, this, changeQuickRedirect, false, 1214, new Class[]{SeekBar.class}, Void.TYPE);
                    return;
                }

                // The label shows whole seconds rounded up: 2500 ms gives 2 + 1 = 3, and 3000 ms
                // gives exactly 3.
                mTvTimeStart.setText(TimeUtils.makeShortTimeString(mActivity, currentProgress/1000 + (currentProgress%1000>0 ? 1 : 0)));
                // There are three cases. While playing, the player jumps to the new position. With
                // no source loaded (status 0), the file is reloaded, onPrepared seeks to the
                // chosen spot and the icon is flipped to match. When paused, the position moves
                // but playback stays paused.
                if (isPlaying()) {
                    seekTo(currentProgress);
                } else {
                    if (status == 0) {
                        changeAudioPlayMiddleIcon();
                        playRecord(currentProgress);
                    } else {
                        seekTo(currentProgress);
                    }
                }
            }
        });

        // Read-only mode hides the delete button as well.
        if (mAnnotationInfo.isSystemRes() || isReadOnly) {    //系统音频，不允许删除
            iv_delete.setVisibility(View.GONE);
        } else {
            iv_delete.setVisibility(View.VISIBLE);
        }

        // The icon starts selected because playback begins immediately; changeAudioPlayMiddleIcon
        // toggles it and completion clears it.
        iv_audio_play.setSelected(true);

        // An empty BitmapDrawable gives the window a background with no image.
        setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        // The popup neither takes focus nor reacts to touches outside it, so it stays up until one
        // of its own buttons closes it.
        setFocusable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            setTouchable(true);
            setOutsideTouchable(false);
        }
        // currentProgress is still 0 here, so the file plays from the start.
        playRecord(currentProgress);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1198, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 1198, new Class[]{View.class}, Void.TYPE);
            return;
        }

        int id = view.getId();
        // If no source is loaded (status 0), for example after the clip finished, the file is
        // reloaded from currentProgress. After a pause the player simply resumes.
        if (id == R.id.audio_play_iv_play) {
            if (isPlaying()) {
                pauseMediaPlayer();
            } else {
                if (status == 0) {
                    playRecord(currentProgress);
                } else {
                    startMediaPlayer();
                }
            }

            // The icon is toggled in every branch, which keeps it in step with the play state.
            changeAudioPlayMiddleIcon();
        } else if (id == R.id.txt_add_postil) {  // 修改文本说明
            // For system audio this tap does nothing. Otherwise the dialog receives the current
            // playing flag and position, its reference is kept for quitToDesktop, and this popup
            // closes and frees its own player.
            if (!mAnnotationInfo.isSystemRes()) {
                audioPlayPostilDialog = DialogPlusUtils.getInstance().showAudioDialog(mActivity, mAnnotationInfo.getResPath(), mAnnotationInfo, annotationListener, isPlaying(), currentProgress, false, isReadOnly);
                close();
            }
        } else if (id == R.id.audio_pop_iv_delete) {
            DialogPlusUtils.getInstance().showTipDialog(mActivity, R.string.des_delete_note, new OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1215, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1215, new Class[0], Void.TYPE);
                        return;
                    }

                    // Closing first stops and releases playback before the listener deletes the
                    // annotation.
                    close();
                    if (getAnnotationListener() != null)
                        getAnnotationListener().deleteAnnotationInfo(mAnnotationInfo);
                }

                @Override
                public void onCancelClick() {

                }
            });
        } else if (id == R.id.audio_pop_iv_close) {
            close();
        }
    }

    /**
     * Pauses first, then removes both runnables from the handler so neither touches the player
     * after it is released, and only then dismisses. If no player exists, isPlaying creates a
     * fresh one, which releasePlayer then frees.
     */
    private void close() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1199, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1199, new Class[0], Void.TYPE);
            return;
        }

        if (isPlaying()) {
            getMediaPlayer().pause();
        }
        mHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        dismiss();
    }

    /**
     * Status 2 makes the next play tap resume with start instead of reloading the file.
     */
    public void pauseMediaPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], Void.TYPE);
            return;
        }

        getMediaPlayer().pause();
        status = 2;
    }

    public AnnotationListener getAnnotationListener() {
        return annotationListener;
    }

    /**
     * The player is created lazily, so after releasePlayer every caller (isPlaying, seekTo,
     * getMediaCurrentDuration) gets a new idle instance instead of null. The completion listener
     * is attached only when the player is created.
     */
    private MediaPlayer getMediaPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1201, new Class[0], MediaPlayer.class)) {
            return (MediaPlayer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1201, new Class[0], MediaPlayer.class);
        }

        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (PatchProxy.isSupport(new Object[]{mp}, this, changeQuickRedirect, false, 1216, new Class[]{MediaPlayer.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{mp}, this, changeQuickRedirect, false, 1216, new Class[]{MediaPlayer.class}, Void.TYPE);
                        return;
                    }
                    // If the last refresh fell short of the end, the label is snapped to the full
                    // duration, rounded up to whole seconds.
                    if (maxDuration != getMediaCurrentDuration())
                        mTvTimeStart.setText(TimeUtils.makeShortTimeString(ReaderBaseApplication.getInstance() , maxDuration/1000 + (maxDuration%1000>0 ? 1 : 0)));
                    // setProgress fires onProgressChanged, which sets currentProgress to the
                    // maximum. The reset to 0 must therefore come after it, so the next play
                    // starts from the beginning.
                    mSeekBarProgress.setProgress(mSeekBarProgress.getMax());
                    currentProgress = 0;
                    // Reset returns the player to idle, which is why status becomes 0 and the next
                    // play goes through playRecord to set the source again.
                    getMediaPlayer().reset();
                    mHandler.removeCallbacks(updateSeekBarR);
                    iv_audio_play.setSelected(false);
                    status = 0;
                }
            });
        }
        return mPlayer;
    }

    /**
     * The finally block clears the reference and status even if reset or release throws, so the
     * next getMediaPlayer call always builds a new player.
     */
    private void releasePlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1202, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1202, new Class[0], Void.TYPE);
            return;
        }

        if (mPlayer != null) {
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
    }

    /**
     * Returns true only when the file is missing, which tells the caller to stop; false means the
     * source was set.
     */
    private boolean setMediaPlayerDataSource() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1203, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1203, new Class[0], Boolean.TYPE)).booleanValue();
        }

        File audioFile = new File(mAnnotationInfo.getResPath());
        if (!audioFile.exists()) {
            ToastUtil.showToast(R.string.pdf_audio_resource_file_not_exists);
            return true;
        }

        // setDataSource is only allowed on an idle player. When it throws, for example because
        // setAnnotationInfo reuses a paused player, the player is released and the call is
        // repeated on a fresh one. A second failure is rethrown as an IOException for playRecord
        // to handle.
        try {
            getMediaPlayer().setDataSource(mAnnotationInfo.getResPath());
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            try {
                getMediaPlayer().setDataSource(mAnnotationInfo.getResPath());
            } catch (Exception retryError) {
                throw new IOException(retryError);
            }
        }

        return false;
    }

    /**
     * Reposts itself every 10 ms until close or completion removes it. It stops rescheduling once
     * the activity is null or finishing.
     */
    private Runnable updateSeekBarR = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1218, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1218, new Class[0], Void.TYPE);
                return;
            }

            if (mActivity == null || mActivity.isFinishing())
                return;

            // maxDuration is 1000 until the real length is known, and positions beyond it are not
            // shown, so the elapsed label never passes the total.
            if (getMediaCurrentDuration() <= maxDuration)
                mTvTimeStart.setText(TimeUtils.makeShortTimeString(mActivity, getMediaCurrentDuration()/1000 + (getMediaCurrentDuration()%1000>0 ? 1 : 0)));
            mSeekBarProgress.setProgress(getMediaPlayer().getCurrentPosition());
            mHandler.postDelayed(this, 10);
        }
    };

    /**
     * Loads the file, then prepares it asynchronously. onPrepared seeks to progress and posts
     * initialTimeShowR, which starts playback. An IOException releases the player, which leaves
     * status at 0, and shows a failure toast.
     */
    private void playRecord(final int progress) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 1204, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 1204, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        try {
            if (setMediaPlayerDataSource())
                return;
            getMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (PatchProxy.isSupport(new Object[]{mp}, this, changeQuickRedirect, false, 1217, new Class[]{MediaPlayer.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{mp}, this, changeQuickRedirect, false, 1217, new Class[]{MediaPlayer.class}, Void.TYPE);
                        return;
                    }
                    // Seeking before start makes playback resume from the requested position
                    // instead of from 0.
                    seekTo(progress);
                    mHandler.post(initialTimeShowR);
                }
            });
            getMediaPlayer().prepareAsync();
        } catch (IOException e) {
            Log.d(TAG, "播放过程出现异常");
            e.printStackTrace();
            releasePlayer();
            ToastUtil.showToast("播放失败,可返回重试！", Toast.LENGTH_LONG);
        }
    }

    /**
     * Switches to another annotation: pauses, then plays the new file from 0. The reused player is
     * replaced inside setMediaPlayerDataSource when setDataSource rejects its state.
     */
    public void setAnnotationInfo(AnnotationInfo annotationInfo) {
        if (PatchProxy.isSupport(new Object[]{annotationInfo}, this, changeQuickRedirect, false, 1205, new Class[]{AnnotationInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{annotationInfo}, this, changeQuickRedirect, false, 1205, new Class[]{AnnotationInfo.class}, Void.TYPE);
            return;
        }

        this.mAnnotationInfo = annotationInfo;
        pauseMediaPlayer();
        playRecord(0);
        tv_audio_name.setText(mAnnotationInfo.getTextContent());
    }

    public int getPlayStatus() {
        return status;
    }

    public void seekTo(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 1206, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 1206, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        getMediaPlayer().seekTo(position);
    }

    public void startMediaPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1207, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1207, new Class[0], Void.TYPE);
            return;
        }

        getMediaPlayer().start();
    }

    public void changeAudioPlayMiddleIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1208, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1208, new Class[0], Void.TYPE);
            return;
        }

        boolean selected = iv_audio_play.isSelected();
        iv_audio_play.setSelected(!selected);
    }

    /**
     * Clip length in milliseconds, which stays 1000 until initialTimeShowR reads the real
     * duration. It caps the elapsed label and is checked at completion.
     */
    private int maxDuration = 1000;
    private Runnable initialTimeShowR = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1219, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1219, new Class[0], Void.TYPE);
                return;
            }

            if (mActivity == null || mActivity.isFinishing())
                return;

            //请在这里使用 MediaPlayer 获取展示细节。
            try {
                // Duration, end label, seek bar maximum and the refresh loop are all set before
                // start, so the first refresh already scales against the real length. Any
                // exception here is only logged, and playback stays unstarted.
                maxDuration = getMediaPlayer().getDuration();
                // The end label uses the same rounding: 61200 ms gives 61 + 1 = 62 seconds.
                mTvTimeEnd.setText(" /" + TimeUtils.makeShortTimeString(ReaderBaseApplication.getInstance(), maxDuration/1000 + (maxDuration%1000>0 ? 1 : 0)));
                mSeekBarProgress.setMax(maxDuration);
                mHandler.post(updateSeekBarR);
                startMediaPlayer();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns the current playback position in milliseconds, not the clip length.
     */
    private int getMediaCurrentDuration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1209, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1209, new Class[0], Integer.TYPE)).intValue();
        }

        return getMediaPlayer().getCurrentPosition();
    }

    /**
     * Remembers whether the postil dialog was playing when the app went to the background, so
     * returnFromDesktop resumes the dialog only in that case.
     */
    private boolean isAudioPlayPlaying = false;

    /**
     * Only the postil dialog is affected; this popup's own player is left as it is.
     */
    public void quitToDesktop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1210, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1210, new Class[0], Void.TYPE);
            return;
        }

        if (audioPlayPostilDialog != null) {
            isAudioPlayPlaying = audioPlayPostilDialog.isPlaying();
            audioPlayPostilDialog.quitToDesktop();
        }
    }

    public void returnFromDesktop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1211, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1211, new Class[0], Void.TYPE);
            return;
        }

        if (audioPlayPostilDialog != null && isAudioPlayPlaying) {
            audioPlayPostilDialog.returnFromDesktop();
        }
    }

    /**
     * The getter creates a player when none exists, so this never runs on null; a new player
     * reports not playing.
     */
    public boolean isPlaying() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1212, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1212, new Class[0], Boolean.TYPE)).booleanValue();
        }

        return getMediaPlayer().isPlaying();
    }

    //界面UI
    SeekBar mSeekBarProgress;
    /**
     * These package-private views are bound in init. mTvTimeStart shows elapsed whole seconds, and
     * mTvTimeEnd shows the total after a leading slash.
     */
    TextView mTvTimeStart;
    TextView mTvTimeEnd;
}
