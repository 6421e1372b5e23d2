/*
 * Runs the personal center screen: a radio group swaps four tab fragments in one container, and
 * the info tab starts an avatar change that this activity carries out. The info fragment calls
 * takePhoto or choosePhoto, which record the source mode and launch the camera or the album.
 * onActivityResult then starts a crop and, when the crop returns, shows a progress dialog and
 * posts a delayed message to MyHandler. The handler polls the cropped cache file and calls
 * uploadAvatar, whose results come back through the view model's LiveData observer set up in
 * initVM. changeImgMode, imagePath and the dialog are fields shared across these steps, so a
 * camera or album choice must come before the crop and upload.
 */
package com.ixneren.genius.main.personal.v;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.R;
import com.ixneren.genius.base.v.AppCompatActivityWithHandler;
import com.ixneren.genius.base.v.GeniusBaseActivity;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.MediaUtil;
import com.ixneren.genius.utils.StatusBarUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.genius.vm.GeniusReaderViewModel;
import com.velnolio.utils.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ARouter registers the activity under this path, so other modules can open it by path string
 * rather than by class.
 */
@Route(path = "/genius_main/personal_center")
public class PersonalInfoActivity extends GeniusBaseActivity implements PersonalInfoFragment.ChooseActionListener {
    private static final String TAG = PersonalInfoActivity.class.getSimpleName() + " jdoe";
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 4; //拍摄
    private static final int REQUEST_ALBUM = 5;//相册
    private static final int REQUEST_CROP = 6;  //裁剪
    private GeniusReaderViewModel readerViewModel;
    /**
     * Used both as the first wait after cropping and as the interval between later polls of the
     * cropped file.
     */
    private static final long UPLOAD_AVATAR_DELAY = 5000L;
    /**
     * Message code for MyHandler. It shares its value with REQUEST_ALBUM, but message codes and
     * activity request codes never meet.
     */
    private static final int MSG_UPLOAD_AVATAR = 5;
    private PersonalInfoFragment personalInfoFragment;
    private PersonalSettingsFragment personalSettingsFragment;
    private PersonalAboutUsFragment personalAboutUsFragment;
    private PersonalHelpFragment personalHelpFragment;
    private Uri outputUri;
    private boolean isCrop;//判断是否拍摄的照片进行了裁剪
    private String imagePath; //照片path  用来上传服务器
    private Uri imageUri;
    private String changeImgMode;//上传头像的mode 1来自相册 2拍照
    private WeakReference<Activity> weakReference;
    private ProgressDialog show;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        initStatusBar();
        initToolBar();
        initRadioGroup();
        // The info tab is built eagerly because it is the first tab shown and the only fragment
        // that gets this activity as its photo listener.
        personalInfoFragment = PersonalInfoFragment.newInstance(null, null);
        personalInfoFragment.setChooseActionListener(this);
        replaceFragment(personalInfoFragment);
        initVM();
        // Logged as "1" on entry, and paired with "0" in onDestroy.
        setPersonCenterEnterLog("1");
    }

    public void setPersonCenterEnterLog(String status) {
        Map<String, String> map = new HashMap<>();
        map.put("personCenter_enter", status);
        LogManager.addLogByOperation(LogEventCode.event_personCenter_enter.getCode(), map);
    }

    private void initVM() {
        // Scoped to this activity, so the same view model and LiveData survive configuration
        // changes.
        readerViewModel = ViewModelProviders.of(this).get(GeniusReaderViewModel.class);
        readerViewModel.getLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                Log.e(TAG, "resultDataSuccess: " + s);
                // A null or empty value means the upload failed. Any other value except the
                // success marker is taken as the stored avatar value still to be sent.
                if (!TextUtils.isEmpty(s)) {
                    if (s.equals("avatar_modified_successfully")) {
                        ToastUtil.showToast(R.string.upload_successful);
                        if (show != null) {
                            dismissProgressDialog();
                            show = null;
                        }
                        personalInfoFragment.refreshAvatar();
                    } else {
                        // The value is URL-encoded so characters such as & or = can't break the
                        // query. Returning here skips the change log until the final result
                        // arrives.
                        readerViewModel.uploadNewAvatarInfo(GeniusWeb.getUploadAvatar().concat("?avatar=").concat(URLEncoder.encode(s)), null);
                        return;
                    }
                } else {
                    ToastUtil.showToast(R.string.upload_fail);
                    if (show != null) {
                        dismissProgressDialog();
                        show = null;
                    }
                }
                // This runs on the final emission of a change, success or failure, and not on the
                // intermediate upload result.
                Map<String, String> map = new HashMap<>();
                map.put("personCenter_changeHeaderImage_changeWay", changeImgMode);
                LogManager.addLogByOperation(LogEventCode.event_personCenter_changeHeaderImage.getCode(), map);
            }
        });
    }

    private void initRadioGroup() {
        RadioGroup rg = findViewById(R.id.personal_rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Defaults to the info tab, so an unmatched id still shows a fragment.
                Fragment frg = personalInfoFragment;
                switch (i) {
                    case R.id.personal_rb_info:
                        frg = personalInfoFragment;
                        break;
                    case R.id.personal_rb_setting:
                        // Settings, about and help are created on first selection and then cached,
                        // so switching back reuses the same instance.
                        if (personalSettingsFragment == null) {
                            personalSettingsFragment = PersonalSettingsFragment.newInstance(null, null);
                        }
                        frg = personalSettingsFragment;
                        break;
                    case R.id.personal_rb_about:
                        if (personalAboutUsFragment == null) {
                            personalAboutUsFragment = PersonalAboutUsFragment.newInstance(null, null);
                        }
                        frg = personalAboutUsFragment;
                        break;
                    case R.id.personal_rb_help:
                        if (personalHelpFragment == null) {
                            personalHelpFragment = PersonalHelpFragment.newInstance(null, null);
                        }
                        frg = personalHelpFragment;
                        break;
                }
                replaceFragment(frg);
            }
        });
    }

    private void replaceFragment(Fragment frg) {
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, where commit would throw; the transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, frg).commitAllowingStateLoss();
    }

    private void initToolBar() {
        Toolbar tb = findViewById(R.id.personal_toolbar);
        setSupportActionBar(tb);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tb.setNavigationIcon(R.drawable.back);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalInfoActivity.this.finish();
            }
        });
    }

    private void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.statusBarLightMode(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, requestCode + " onActivityResult " + resultCode);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                    // For camera shots the path is only a timestamped file name, which
                    // uploadAvatar appends as is for mode "2".
                    imagePath = System.currentTimeMillis() + ".jpg";
                    MediaUtil.cropPhoto(imageUri, this, REQUEST_CROP);
                    break;
                case REQUEST_ALBUM:
                    // Album results are resolved differently from API level 19 (KitKat) onward, so
                    // the helper is picked by SDK level.
                    if (Build.VERSION.SDK_INT >= 19) {
                        imagePath = MediaUtil.handleImageOnKitKat(data);
                    } else {
                        imagePath = MediaUtil.handleImageBeforeKitKat(data);
                    }
                    LogUtil.d(TAG, data.getData() + " REQUEST_ALBUM " + imagePath);
                    LogUtil.d(TAG, " intent " + data);
                    // Unlike the camera branch, the album branch keeps the URI returned by the
                    // crop call.
                    outputUri = MediaUtil.cropPhoto(data.getData(), this, REQUEST_CROP);
                    break;
                case REQUEST_CROP:
                    isCrop = true;
                    LogUtil.d(TAG, outputUri + " REQUEST_CROP " + imagePath);
                    LogUtil.d(TAG, " intent " + outputUri);
                    // The crop result intent is not read. The upload waits on the cropped file in
                    // the external cache, which the handler checks after UPLOAD_AVATAR_DELAY.
                    showProgressDialog();
                    try {

                        getStaticHandler().sendEmptyMessageDelayed(MSG_UPLOAD_AVATAR, UPLOAD_AVATAR_DELAY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传头像
     *
     * @param file 文件
     */
    private void uploadAvatar(File file) {
        if (file != null) {
            // For album images only the file name, including its leading separator, is appended,
            // so "/sdcard/DCIM/a.jpg" becomes "/a.jpg". Camera images append the bare name, such
            // as "123.jpg", directly after the configured base URL.
            String path = GeniusUserManager.INSTANCE.getConfigUrl("storage_center_url") + ("1".equals(changeImgMode) ? imagePath.substring(imagePath.lastIndexOf(File.separator), imagePath.length()) : imagePath);
            // The result comes back through the LiveData observer in initVM rather than as a
            // return value.
            readerViewModel.uploadFile(path, file, null, null, 1);
        }
    }

    public void showProgressDialog() {
        // A new dialog is made only when none is showing, so repeated crop results don't stack
        // dialogs.
        if (show == null || !show.isShowing()) {
            weakReference = new WeakReference<>(this);
            if (ConstantUtil.isValidContext(weakReference)) {
                show = ProgressDialog.show(weakReference.get(), "正在上传头像...", "请稍等...");
            }
        }
    }

    private void dismissProgressDialog() {
        // Returns early when no dialog is showing, which makes repeated calls from the observer,
        // the handler and onDestroy harmless.
        if (show == null || !show.isShowing()) return;
        if (ConstantUtil.isValidContext(weakReference)) {
            show.dismiss();
            show = null;
            weakReference.clear();
            weakReference = null;
        }
    }

    @Override
    public void takePhoto() {
        changeImgMode = "2";
        imageUri = MediaUtil.captureImage(this, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);  //拍摄
    }

    @Override
    public void choosePhoto() {
        changeImgMode = "1";
        MediaUtil.selectFromAlbum(this, REQUEST_ALBUM);  //相册
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only PersonalInfoFragment instances get the forwarded result; other tab fragments are
        // skipped.
        for (Fragment fragment : fragments) {
            if (fragment instanceof PersonalInfoFragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Static nested class, so pending messages hold no implicit reference to the activity.
     * Messages are dropped whenever getActivity() returns null.
     */
    private static class MyHandler extends AppCompatActivityWithHandler.StaticHandler {
        /**
         * Milliseconds already spent waiting for the cropped file, summed across polls and reset
         * to 0 before each upload.
         */
        private long DelayCount;

        public MyHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = getActivity();
            if (activity != null) {
                PersonalInfoActivity activityC = (PersonalInfoActivity) activity;
                switch (msg.what) {
                    case MSG_UPLOAD_AVATAR:
                        File file = new File(activityC.getExternalCacheDir(), "crop_image.jpg");
                        LogUtil.d(TAG, file.length()+" "+DelayCount);
                        // Waits while the file exists but is still empty. With a 5000 ms step the
                        // count passes 0, 5000 … 45000, so there are at most ten retries and about
                        // 55 s in all before the else branch runs.
                        if (file.exists() && file.length() == 0 && DelayCount < 50000) {
                            sendEmptyMessageDelayed(MSG_UPLOAD_AVATAR, UPLOAD_AVATAR_DELAY);
                            DelayCount = DelayCount + UPLOAD_AVATAR_DELAY;
                        } else {
                            // Reached when the file is missing, is non-empty, or the wait ran out.
                            // Cancels any queued poll and resets the counter before uploading, so
                            // the next avatar change starts from zero.
                            activityC.dismissProgressDialog();
                            removeMessages(MSG_UPLOAD_AVATAR);
                            DelayCount = 0;
                            activityC.uploadAvatar(file);
                            // Closes the info fragment's chooser once the upload has started.
                            activityC.personalInfoFragment.dismiss();
                        }
                        break;
                }
            }
        }
    }

    MyHandler staticHandler;

    public MyHandler getStaticHandler() {
        // One handler is created on first use and reused; DelayCount is reset after each upload.
        if (staticHandler == null) {
            staticHandler = new MyHandler(this);
        }
        return staticHandler;
    }

    @Override
    public void onDestroy() {
        // Logs the exit before teardown, then closes any dialog still open.
        setPersonCenterEnterLog("0");
        super.onDestroy();
        dismissProgressDialog();
    }
}
