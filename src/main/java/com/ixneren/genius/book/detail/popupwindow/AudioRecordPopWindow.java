/*
 * Records an audio annotation from the microphone in a popup, shows a running timer and a spectrum
 * animation, and on save joins the recorded segments into one AAC file. The `status` field (0
 * idle, 1 recording, 2 paused) drives every button: a pause stops the `MediaRecorder` and keeps
 * that file as a segment in `mList`, and a resume starts a new segment file. On save the segments
 * are size-checked and concatenated. The result is then either converted to MP3 through
 * `AndroidAudioConverter` or passed on as AAC, and opened in an `AudioPlayPostilDialog`. The
 * temporary files are deleted along each path.
 */
package com.ixneren.genius.book.detail.popupwindow;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.dialog.AudioPlayPostilDialog;
import com.ixneren.genius.book.detail.listener.AnnotationListener;
import com.ixneren.genius.book.detail.mediahelper.AACHelper;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.book.detail.view.SpectrumView;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.utils.MediaUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.utils.FileUtils;
import com.velnolio.utils.IOUtils;
import com.velnolio.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 音频注释录制窗口
 */
public class AudioRecordPopWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Tag for the log lines written during pause and error recovery.
     */
    private static final String TAG = AudioRecordPopWindow.class.getSimpleName();

    /**
     * Supplies resources, the permission check and dialogs; the animation runnables and converter
     * callback stop early if it is finishing.
     */
    private Activity mActivity;

    // 0:空闲; 1:录制; 2:暂停
    private int status = 0;

    /**
     * Main-looper handler that runs both animation runnables; `stopAnimation` clears every
     * callback on it at once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily by `getMediaRecorder`; set back to null after each `release` so the next
     * access builds and configures a fresh instance.
     */
    private MediaRecorder mRecorder = null;
    /**
     * Path of the segment being recorded; during save it is reassigned to the merged AAC path and
     * later to the MP3 path.
     */
    private String fileName = null;
    /**
     * Paths of finished segments in recording order; merged on save and deleted on re-record,
     * close or failure.
     */
    private ArrayList<String> mList = new ArrayList<>();

    /**
     * Elapsed seconds shown on screen; pausing does not reset it, so the timer resumes from where
     * it stopped.
     */
    private long timeNow = 0;

    private TextView tv_audio_middle;
    private TextView tv_time_show;

    private ImageView iv_audio_middle;

    private SpectrumView sv;

    /**
     * Handed to the playback dialog that is opened after a successful save.
     */
    private final AnnotationListener listener;

    /**
     * 构造方法
     */
    public AudioRecordPopWindow(Activity context, View view, int width, int height, AnnotationListener listener) {
        // The given view becomes the popup content at the given size.
        super(view, width, height);
        this.mActivity = context;
        this.listener = listener;
        // Must run after `mActivity` is assigned, because `init` reads resources from it.
        init(view);
    }

    /**
     * 初始化
     */
    private void init(View view) {
        // 添加事件
        view.findViewById(R.id.iv_audio_save).setOnClickListener(this);
        view.findViewById(R.id.audio_pop_iv_close).setOnClickListener(this);
        view.findViewById(R.id.iv_audio_rerecord).setOnClickListener(this);
        sv = (SpectrumView) view.findViewById(R.id.sv);
        iv_audio_middle = (ImageView) view.findViewById(R.id.iv_audio_middle);
        tv_audio_middle = (TextView) view.findViewById(R.id.tv_audio_middle);
        tv_time_show = (TextView) view.findViewById(R.id.audio_record_tv_time);

        iv_audio_middle.setOnClickListener(this);

        // A drawable with a null bitmap gives the popup a background without any visible image.
        setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        // 设置好参数之后再show
        setFocusable(false);
        // The popup accepts touches inside itself and ignores touches outside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            this.setTouchable(true);
            this.setOutsideTouchable(false);
        }
        // Creates the attachment directory up front so `startRecord` and the merge can write their
        // files into it.
        File file = new File(ConstantUtil.getCurrentUserAttachDirPath());
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void onClick(View v) {
        // The three recording buttons share one throttle; the close button is never throttled.
        int id = v.getId();
        if (id == R.id.iv_audio_rerecord) {// 1.重新录制
            if (preventClickToFast()) {
                return;
            }
            reRecording();
        } else if (id == R.id.iv_audio_middle) {// 2.音频录制
            // The permission check runs before the throttle, so a tap that only requests
            // permission does not use up the throttle window; the user must tap again after
            // granting.
            if (PermissionChecker.checkCallingOrSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO}, 3);
                ToastUtil.showToast(R.string.open_record_permission_tip);
                return;
            }
            if (preventClickToFast()) {
                return;
            }
            handleRecordingActions();

        } else if (id == R.id.iv_audio_save) {// 3.保存录音
            if (preventClickToFast()) {
                return;
            }
            // Status 0 means no segment exists, so there is nothing to save.
            if (status == 0) {
                ToastUtil.showToast(R.string.empty_audio_annotation_save_failed);
                return;
            }
            try {
                closeAudioWithSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.audio_pop_iv_close) {// 4.关闭窗口
            // While idle there is no recorder or segment to clean up, so the window just closes.
            if (status != 0) {
                try {
                    closeAudioWithOutSave();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.dismiss();
        }
    }

    /**
     * Time of the last accepted click, shared by every throttled button.
     */
    private long limitTime;

    /**
     * 防止快速点击
     *
     * @return true 不做处理；false 可以处理
     */
    private boolean preventClickToFast() {
        // Example: a click at 5000 ms is accepted and stored; a click at 5800 gives 800 < 1100 and
        // is rejected without updating the stamp; a click at 6200 gives 1200 and is accepted.
        if (System.currentTimeMillis() - limitTime < 1100) {
            ToastUtil.showToast(R.string.click_to_fast_please_try_again_later);
            return true;
        }
        limitTime = System.currentTimeMillis();
        return false;
    }

    /**
     * 重新录制
     */
    private void reRecording() {
        // An idle window has nothing to discard.
        if (status == 0) {// 空闲状态
            return;
        }
        // 空闲
        timeNow = 0;
        String time = TimeUtils.makeShortTimeString(mActivity, timeNow);
        tv_audio_middle.setText("\u5f00\u59cb\u5f55\u97f3");
        tv_time_show.setText(time);
        iv_audio_middle.setImageResource(R.drawable.audio_play);
        if (status == 1) {// 录制状态
            stopAnimation();
        }

        sv.clearAllSpectrum();

        // 删除录音文件
        if (status == 1) {// 录制状态
            // 关闭录制
            try {
                // Stop failures are only printed, so the segment cleanup below still runs.
                getMediaRecorder().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Adds the live segment to the list so it is deleted together with the earlier ones.
            addCurrentRecordFile2List();
            // A stopped `MediaRecorder` must be configured again before its next `prepare`; in
            // paused state `pauseRecord` has already done this.
            setMediaRecorderParams();
        }
        clearRecordTempFileList();
        status = 0;
    }

    /**
     * 将当前使用的文件添加进dir列表里
     */
    private void addCurrentRecordFile2List() {
        // Skips duplicates so a segment is never merged or deleted twice.
        if (!mList.contains(fileName))// 如果不包含当前的文件名字
            mList.add(fileName);
    }

    /**
     * 删除文件列表里的所有文件
     */
    private void clearRecordTempFileList() {
        // 删除文件列表里的所有文件
        if (mList.size() > 0) {
            // Deletes each listed path, then empties the list.
            for (int i = 0; i < mList.size(); i++) {
                IOUtils.delFileOrFolder(new File(mList.get(i)));
            }
            mList.clear();
        }
    }

    /**
     * 录制暂停相关的操作
     */
    private void handleRecordingActions() {
        // A tap while idle or paused starts a new segment file, and a tap while recording pauses.
        if (status == 0) {// 空闲
            try {
                // The button is disabled during the transition and re-enabled after success; on
                // failure the restore methods re-enable it.
                iv_audio_middle.setClickable(false);
                iv_audio_middle.setImageResource(R.drawable.audio_play_pause);
                tv_audio_middle.setText("\u6682\u505c");
                startRecord();
                iv_audio_middle.setClickable(true);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed first start returns the window to idle with the recorder released.
                restoreNormalStatus();
            }
        } else if (status == 1) {// 录制
            try {
                iv_audio_middle.setClickable(false);
                iv_audio_middle.setImageResource(R.drawable.audio_play);
                tv_audio_middle.setText("\u7ee7\u7eed");
                // Pausing stops the recorder and finishes the current file; resuming writes to a
                // new file.
                pauseRecord();
                iv_audio_middle.setClickable(true);
            } catch (Exception e) {
                e.printStackTrace();
                restoreRecordingStatus();
            }
        } else if (status == 2) {// 暂停
            // 开始
            try {
                iv_audio_middle.setClickable(false);
                iv_audio_middle.setImageResource(R.drawable.audio_play_pause);
                tv_audio_middle.setText("\u6682\u505c");
                startRecord();
                iv_audio_middle.setClickable(true);
            } catch (Exception e) {
                e.printStackTrace();
                restorePausedStatus();
            }
        }
    }

    /**
     * 恢复正常录音暂停状态
     */
    private void restoreNormalStatus() {
        // Puts the UI back to idle, deletes the current segment file and releases the recorder.
        iv_audio_middle.setClickable(true);
        iv_audio_middle.setImageResource(R.drawable.audio_play);
        tv_audio_middle.setText("\u5f00\u59cb\u5f55\u97f3");
        stopAnimation();
        sv.clearAllSpectrum();
        if (new File(fileName).exists())
            new File(fileName).delete();
        getMediaRecorder().release();
        mRecorder = null;
        status = 0;
    }

    /**正常的录制暂停状态*/
    private void restorePausedStatus() {
        // Used when resuming fails: the failed file is deleted and the recorder released, but the
        // window stays paused so the existing segments are kept.
        iv_audio_middle.setClickable(true);
        iv_audio_middle.setImageResource(R.drawable.audio_play);
        tv_audio_middle.setText("\u7ee7\u7eed");
        stopAnimation();
        if (new File(fileName).exists())
            new File(fileName).delete();
        getMediaRecorder().release();
        mRecorder = null;
        status = 2;
    }

    /**恢复正常的录制状态*/
    private void restoreRecordingStatus() {
        // Used when pausing fails: the current segment is dropped from disk and from the list, and
        // recording restarts into a new file.
        iv_audio_middle.setClickable(true);
        iv_audio_middle.setImageResource(R.drawable.audio_play_pause);
        tv_audio_middle.setText("\u6682\u505c");
        startAnimation();
        // 删除刚刚录制的过程
        Log.d(TAG, "\u5220\u9664\u5f55\u5236\u8fc7\u7a0b\u4e2d\u7531\u4e8e\u8fc7\u5feb\u70b9\u51fb\u5f55\u5236\u53d1\u751f\u9519\u8bef\u7684\u6587\u4ef6\uff1a" + fileName);
        if (new File(fileName).exists())
            new File(fileName).delete();

        if (mList.contains(fileName))
            mList.remove(fileName);

        // Only an `IOException` from `prepare` is caught here; `status` is set to recording either
        // way.
        try {
            getMediaRecorder().release();
            mRecorder = null;
            startRecord();
        } catch (IOException e) {
            e.printStackTrace();
        }
        status = 1;
    }

    /**
     * 开始录制
     */
    private void startRecord() throws IOException {
        // Each segment is named by the current milliseconds, so separate starts get distinct
        // `.aac` files.
        fileName = ConstantUtil.getCurrentUserAttachDirPath() + File.separator + System.currentTimeMillis() + ".aac";

        // `MediaRecorder` needs the output file before `prepare`, and `prepare` before `start`.
        getMediaRecorder().setOutputFile(fileName);
        getMediaRecorder().prepare();
        startMediaRecorder();

        // Starts the timer and spectrum only once recording has actually begun.
        startAnimation();
    }

    /**
     * 暂停录制
     */
    private void pauseRecord() throws InterruptedException {
        // Logs which segment file has just been finished.
        Log.d(TAG, "\u5f55\u5236\u5b8c\u4e00\u6bb5\u89c6\u9891: \u6587\u4ef6\u540d\u5b57: " + fileName);
        stopAnimation();
        // The animation stops first so the timer freezes, then `stop` finalises the segment file.
        getMediaRecorder().stop();

        // Configures the same recorder again so the next resume can `prepare` it.
        setMediaRecorderParams();
        status = 2;
        addCurrentRecordFile2List();
    }

    /**
     * 关闭保存录音
     */
    private void closeAudioWithSave() {
        // The progress dialog uses the non-cancelable back-key setting while the save runs.
        showProgressDialog();
        try {
            // A `RuntimeException` from stopping means the last file is unusable; the user is
            // warned and, if recording, a fresh segment is started.
            stopAudioRecord();
        } catch (RuntimeException e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtil.showToast(R.string.warning_record_last_file);
            if (status == 1) {
                restoreRecordingStatus();
            }
            return;
        }
        // A segment that was still recording is not in the list yet; a paused one was added by
        // `pauseRecord`.
        if (status == 1) {
            addCurrentRecordFile2List();
        }

        // Each segment must pass `MediaUtil.isQualified` on its formatted size; if any one fails,
        // all segments are discarded and the window returns to idle.
        for (int i = 0; i < mList.size(); i++) {
            if (!MediaUtil.isQualified(FileUtils.formatFileSize(new File(mList.get(i)).length()))) {
                clearRecordTempFileList();
                dismissProgressDialog();
                ToastUtil.showToast(R.string.insert_audio_tip_info);
                restoreNormalStatus();
                return;
            }
        }
        // The merged output gets its own timestamp name, which is separate from the segment names
        // already listed.
        fileName = ConstantUtil.getCurrentUserAttachDirPath() + File.separator + System.currentTimeMillis() + ".aac";
        composeVoiceFile(mList, fileName);
        // The segments are deleted once they have been merged; only the merged file remains.
        clearRecordTempFileList();
        // With FFmpeg support the MP3 conversion callback finishes the save; otherwise the AAC
        // file is checked and shown directly.
        if (ReaderBaseApplication.isSupportFFmpeg) {// 如果支持FFmpeg，那么使用FFmpeg
            convert2Mp3File();// FFmpeg callback 开启播放音频注释对话框并删除多余的文件
        } else {// 不支持FFmpeg时不转成MP3
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            if (MediaUtil.isQualified(FileUtils.formatFileSize(new File(fileName).length()))) {
                dismiss();
                // The dialog is kept so that `quitToDesktop` and `returnFromDesktop` can reach it.
                audioPlayPostilDialog = DialogPlusUtils.getInstance().showAudioDialog(mActivity, fileName, null,
                        listener, true, false);
                dismissProgressDialog();
            } else {// 删除多余文件
                // A merged file that fails the size check is deleted before the window returns to
                // idle.
                if (new File(fileName).exists()) {
                    new File(fileName).delete();
                }
                dismissProgressDialog();
                ToastUtil.showToast(R.string.insert_audio_tip_info);
                restoreNormalStatus();
            }
        }
    }

    /**
     * 显示保存的进度对话框
     */
    private void showProgressDialog() {
        // Passing false makes the back key do nothing while saving.
        ProgressDialog progressDialog = getProgressDialog(false);
        if (progressDialog != null) {
            progressDialog.setMessage(ConstantUtil.getString(R.string.audio_saving_tip_info));
            progressDialog.show();
        }
    }

    /**
     * 将aac文件转成MP3
     */
    private void convert2Mp3File() {
        // The converter reads the merged AAC file named by `fileName` at this point.
        File file = new File(fileName);
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                // 判断最终合成的文件大小是否合格
                if (MediaUtil.isQualified(FileUtils.formatFileSize(convertedFile.length()))) {
                    dismiss();
                    dismissProgressDialog();
                    {// 删除多余的文件
                        // Deletes the intermediate AAC and keeps the MP3.
                        File file = new File(fileName);
                        if (file.exists())
                            file.delete();

                    }
                    String originFile = fileName;
                    // The dialog gets the MP3 path derived by replacing the extension, for example
                    // `dir/123.aac` becomes `dir/123.mp3`.
                    fileName = originFile.replace(".aac", ".mp3");
                    audioPlayPostilDialog = DialogPlusUtils.getInstance().showAudioDialog(mActivity, fileName, null,
                            listener, true, false);
                } else {
                    // 关闭进度条
                    dismissProgressDialog();
                    ToastUtil.showToast(R.string.insert_audio_tip_info);
                    {// 删除多余的文件
                        // On rejection both the AAC and the MP3 are removed before returning to
                        // idle.
                        File file = new File(fileName);
                        if (file.exists())
                            file.delete();
                        String originFile = fileName;
                        fileName = originFile.replace(".aac", ".mp3");
                        File mp3File = new File(fileName);
                        if (mp3File.exists())
                            mp3File.delete();
                    }
                    restoreNormalStatus();
                }
            }

            @Override
            public void onFailure(Exception error) {
                // A failed conversion removes the merged AAC and returns the window to idle.
                ToastUtil.showToast(R.string.record_save_failed);
                File file = new File(fileName);
                if (file.exists())
                    file.delete();
                dismissProgressDialog();
                restoreNormalStatus();
            }

        };
        // The converter runs with the application context and reports back through the callback
        // above.
        AndroidAudioConverter.with(ReaderBaseApplication.getInstance()).setFile(file).setFormat(AudioFormat.MP3).setCallback(callback).convert();
    }

    /**
     * 关闭进度条
     */
    private void dismissProgressDialog() {
        // Uses the same cached dialog that `showProgressDialog` showed.
        ProgressDialog progressDialog = getProgressDialog(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        // Each runnable reposts itself, so one post starts a repeating loop.
        mHandler.post(recordViewR);
        mHandler.post(audioViewR);
    }

    /**
     * 获取MediaRecorder。如果已经为空则设置参数
     */
    private MediaRecorder getMediaRecorder() {
        // A new recorder is configured here, so callers can use it straight away for
        // `setOutputFile` and `prepare`.
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
            setMediaRecorderParams();// 设置参数
        }
        return mRecorder;
    }

    /**
     * 开始录制
     */
    private void startMediaRecorder() {
        // The status changes to recording only after `start` returns without throwing.
        getMediaRecorder().start();
        status = 1;
    }

    /**录制动画*/
    Runnable recordViewR = new Runnable() {
        @Override
        public void run() {
            // When the activity is finishing the runnable returns without reposting, which ends
            // the loop.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            // Called once per second, so `timeNow` counts seconds; the shared formatter turns it
            // into display text.
            timeNow++;
            String time = TimeUtils.makeShortTimeString(mActivity, timeNow);
            tv_time_show.setText(time);
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * 音频动画
     */
    Runnable audioViewR = new Runnable() {
        @Override
        public void run() {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            // Adds a bar with a random height from 0 to 19 every 100 ms; the height does not come
            // from the microphone level.
            sv.addSpectrum(new Random().nextInt(20));
            mHandler.postDelayed(this, 100);
        }
    };

    /**
     * 关闭录音且不保存
     */
    public void closeAudioWithOutSave() {
        // Public so the host can discard an unsaved recording.
        stopAudioRecord();

        // After an MP3 save `fileName` names the kept annotation, so it is not added to the
        // deletion list.
        if (!mList.contains(fileName) && !fileName.endsWith(".mp3"))
            mList.add(fileName);// 防止有多个文件但是没有添加进去的

        clearRecordTempFileList();
    }

    /**
     * 关闭录制
     */
    private void stopAudioRecord() {
        // Stops the timer and spectrum before the recorder is touched.
        stopAnimation();

        // `stop` is called only while recording; in the other states the recorder was never
        // started, or was stopped and reconfigured.
        if (status == 1) {
            // 关闭录制
            try {
                getMediaRecorder().stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Releases the native recorder; the null makes the next `getMediaRecorder` build a new
        // one.
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * 设置参数
     */
    private void setMediaRecorderParams() {
        // `MediaRecorder` requires the source before the output format, and the format before the
        // encoder.
        getMediaRecorder().setAudioSource(MediaRecorder.AudioSource.MIC);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // ADTS output is a stream of self-contained AAC frames, which is what lets
            // `composeVoiceFile` join segments by concatenating bytes.
            getMediaRecorder().setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Records at 44.1 kHz and 96 kbps.
            getMediaRecorder().setAudioSamplingRate(44100);
            getMediaRecorder().setAudioEncodingBitRate(96000);
        }
        getMediaRecorder().setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    }

    /**
     * 停止动画
     */
    private void stopAnimation() {
        // A null token removes every pending callback and message on this handler, which stops
        // both runnables.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 合成语音文件——可以合成多个音频文件
     */
    private void composeVoiceFile(List<String> fileFullNames, String desc) {
        // Writes the segments in list order into the single target file.
        FileOutputStream fileOutputStream = null; // 文件输出流
        RandomAccessFile fileInputStream = null; // 文件输入流
        File targetFile = new File(desc); // 目标文件
        try {
            // A single segment is copied unchanged.
            if (fileFullNames.size() == 1) {
                // 只录制一段时直接复制
                FileUtils.copyFile(new File(fileFullNames.get(0)), targetFile);
            } else {
                fileOutputStream = new FileOutputStream(targetFile);
                {
                    for (int i = 0; i < fileFullNames.size(); i++) {
                        // The header length is read from the first file and used for every file in
                        // the list.
                        int offSet = AACHelper.getHeaderLength(fileFullNames.get(0));
                        fileInputStream = new RandomAccessFile(fileFullNames.get(i), "r");
                        if (i != 0)
                            fileInputStream.seek(offSet);
                        // Copies in 8 KB chunks until `read` returns -1.
                        byte[] buffer = new byte[8192]; // 8KB
                        int length = -1;
                        while ((length = fileInputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, length);
                        }
                        // Each input is closed after its copy, so only the last handle is left for
                        // the `finally` block.
                        fileInputStream.close();
                    }
                }
            }

        } catch (Exception e) {
            // Errors are printed and the method returns normally, so the caller goes on with
            // whatever the target file holds.
            e.printStackTrace();
        } finally {
            try {
                // Closes whichever streams are still set; they may already be closed if the copy
                // completed.
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 for idle, 1 for recording or 2 for paused.
     */
    public int getStatus() {
        return status;
    }

    /**
     * 退出到桌面
     */
    public void quitToDesktop() {
        // Records whether the dialog was playing before telling it to pause for the desktop.
        if (audioPlayPostilDialog != null) {
            audioPostilDialogIsPlaying = audioPlayPostilDialog.isPlaying();
            audioPlayPostilDialog.quitToDesktop();
        }
    }

    /**
     * 返回到阅读界面
     */
    public void returnFromDesktop() {
        if (audioPlayPostilDialog != null) {
            // Playback resumes only if the dialog was playing when the app left.
            if (audioPostilDialogIsPlaying) {
                audioPlayPostilDialog.returnFromDesktop();
            }
        }
    }

    /**
     * Set once a saved recording opens the playback dialog.
     */
    private AudioPlayPostilDialog audioPlayPostilDialog;
    /**
     * Playing state captured by `quitToDesktop` and read by `returnFromDesktop`.
     */
    private boolean audioPostilDialogIsPlaying;

    /**
     * 获取等待框
     */
    ProgressDialog progressDialog = null;

    /**
     * Returns null without an activity; otherwise one cached dialog is reused, and its touch and
     * key settings are applied again on each call.
     */
    public ProgressDialog getProgressDialog(final boolean cancelBackBtn) {
        if (mActivity == null) {
            return null;
        }
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(mActivity);
        }
        // A touch outside the dialog cannot dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 点击返回键， 返回 true
                if (!cancelBackBtn && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    // Back键的处理：点击Back键时不做任何操作
                    return true;
                }
                // Returning false leaves other keys, and back when `cancelBackBtn` is true, to the
                // default handling.
                return false;
            }

        });
        return progressDialog;
    }

}
