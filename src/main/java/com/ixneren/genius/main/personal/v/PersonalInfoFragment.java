/*
 * Shows the signed-in user's profile (display name, login name, school and class or classes) with
 * an avatar that can be changed and a button that switches account. On Android M and later, camera
 * permission is requested in onCreate with request code 3, and onRequestPermissionsResult handles
 * that code. Tapping the avatar while the network is up opens a dialog built in onActivityCreated;
 * its camera and gallery entries forward to the ChooseActionListener the host sets through
 * setChooseActionListener. The host then calls refreshAvatar to reload the image from
 * GeniusUserManager. Each method first calls PatchProxy.proxy with changeQuickRedirect and its own
 * index, and returns early when the result reports isSupported.
 */
package com.ixneren.genius.main.personal.v;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.AppTeachingClass;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.utils.DeviceUtil;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.NetWorkUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoFragment extends Fragment{
    /**
     * Static redirect object handed to every PatchProxy.proxy call in this class; when a call
     * reports isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Created in onActivityCreated; showSelectImgDialog and avatarOnClick use it directly, so they
     * may only run after that callback.
     */
    private Dialog dialog;
    /**
     * Permissions that checkPermission asks for; the avatar click handler reads only index 0, so
     * the camera permission has to stay first.
     */
    private String[] mPermissionArray = {
            Manifest.permission.CAMERA,
    };

    /**
     * Stays null until the host calls setChooseActionListener; while null, the dialog's camera and
     * gallery entries only close the dialog.
     */
    private ChooseActionListener mChooseActionListener;

    public PersonalInfoFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PersonalInfoFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static PersonalInfoFragment newInstance(String param1, String param2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, param2}, null, changeQuickRedirect, true, 1557, new Class[]{String.class, String.class}, PersonalInfoFragment.class);
        if (proxyResult.isSupported) {
            return (PersonalInfoFragment) proxyResult.result;
        } else {
            // Arguments go into a Bundle because the framework rebuilds the fragment through the
            // empty constructor and restores only its arguments.
            PersonalInfoFragment fragment = new PersonalInfoFragment();
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, param1);
            args.putString(ARG_PARAM2, param2);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1558, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Asks for camera access as soon as the fragment is created, before any avatar tap; the
        // fragment is attached at this point, so getActivity is available.
        checkPermission();
    }

    private void checkPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runtime permissions exist only from API 23; on older devices they are granted at
        // install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            // Collects only the permissions not yet granted; if the camera is already allowed the
            // list stays empty and no request is made.
            for (String permission : mPermissionArray) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }
            if (mPermissionList.size() > 0) {
                // 3 is the request code that the switch in onRequestPermissionsResult handles.
                ActivityCompat.requestPermissions(getActivity(), mPermissionList.toArray(new String[mPermissionList.size()]), 3);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 1560, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode) {
            // Only grantResults[0] is checked because camera is the single entry in
            // mPermissionArray; a denial shows a long toast and nothing else.
            case 3://头像相关
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast(R.string.no_camera_permission,
                            Toast.LENGTH_LONG);
                }
                break;

            default:
                // Any other request code is left to the base Fragment handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1561, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // The dialog is built once for each activity creation; all three entries share
        // avatarOnClick, and setCancelable lets the back key close it.
        dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.setContentView(R.layout.personal_dialog_content);

        dialog.findViewById(R.id.txt_avatar_from_camera).setOnClickListener(avatarOnClick);
        dialog.findViewById(R.id.txt_avatar_from_gallery).setOnClickListener(avatarOnClick);
        dialog.findViewById(R.id.txt_avatar_cancel).setOnClickListener(avatarOnClick);
        dialog.setCancelable(true);

        // Runs after onCreateView, so getView is non-null and the avatar image loads on first
        // display.
        refreshAvatar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1562, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
            // Avatar tap: with no network only a toast shows; on M and later, a missing camera
            // permission leads to a new request instead of the dialog; below M the dialog opens
            // directly.
            view.findViewById(R.id.setting_iv_avatar).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1567, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!NetWorkUtil.isConnect(MainApplication.getInstance())) {
                        ToastUtil.showToast(R.string.no_available_net);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(getActivity(), mPermissionArray[0]) != PackageManager.PERMISSION_GRANTED) {
                                checkPermission();
                            } else {
                                showSelectImgDialog();
                            }
                        } else {
                            showSelectImgDialog();
                        }
                    }
                }
            });
            // Logs the logout event before restartToLogin so the event is recorded while the
            // current session still exists.
            Button bt_switch_account = (Button) view.findViewById(R.id.bt_switch_account);
            bt_switch_account.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1568, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    LogManager.addLogByOperation(LogEventCode.event_personCenter_logout.getCode(), null);
                    ReaderBaseApplication.getInstance().restartToLogin();
                }
            });

            // These labels are filled once, when the view is created, from GeniusUserManager;
            // later changes to the user do not update them.
            TextView tv_login_name = (TextView) view.findViewById(R.id.setting_tv_username);
            tv_login_name.setText(GeniusUserManager.INSTANCE.getCurrentUserName());
            TextView personal_username_content = (TextView) view.findViewById(R.id.personal_username_content);
            personal_username_content.setText(GeniusUserManager.INSTANCE.getLoginName());
            TextView personal_userschool_content = (TextView) view.findViewById(R.id.personal_userschool_content);
            personal_userschool_content.setText(GeniusUserManager.INSTANCE.getSchoolName());
            TextView personal_userclass_prefix = (TextView) view.findViewById(R.id.personal_userclass_prefix);
            TextView personal_userclass_content = (TextView) view.findViewById(R.id.personal_userclass_content);
            // Teachers get the taught-classes label and a list of classes; students get the
            // own-class label and one class name.
            if (GeniusUserManager.INSTANCE.isTeacher()) {
                personal_userclass_prefix.setText("所教班级:");
                StringBuilder className = new StringBuilder();
                // Each class name passes through removeParenthesis and ends with a newline; for
                // two classes X and Y the text is "X\nY\n".
                for (AppTeachingClass appTeachingClass : GeniusUserManager.INSTANCE.getAppTeachingClasses()) {
                    className.append(ConstantUtil.removeParenthesis(appTeachingClass.getClass_name()) + "\n");
                }
                personal_userclass_content.setText(className.toString());
            } else {
                personal_userclass_prefix.setText("所属班级:");
                personal_userclass_content.setText(ConstantUtil.removeParenthesis(GeniusUserManager.INSTANCE.getStudentClazzName()));
            }
            return view;
        }

    }


    public void showSelectImgDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is shown first, then its window is centred, and its width is set from
        // change_avatar_dialog_width, cast to int and passed through DeviceUtil.dp_to_px. The
        // width is reapplied on every show.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = DeviceUtil.dp_to_px(getContext(), (int) getResources().getDimension(R.dimen.change_avatar_dialog_width));//宽度
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Does nothing when the dialog has not been built yet or is not showing.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Camera calls takePhoto and gallery calls choosePhoto. Cancel matches neither case, but every
     * tap, cancel included, ends by closing the dialog.
     */
    View.OnClickListener avatarOnClick = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1566, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (v.getId()) {
                case R.id.txt_avatar_from_camera:
                    if (mChooseActionListener != null) {
                        mChooseActionListener.takePhoto();
                    }
                    break;
                case R.id.txt_avatar_from_gallery:
                    if (mChooseActionListener != null) {
                        mChooseActionListener.choosePhoto();
                    }
                    break;
            }
            dialog.dismiss();
        }
    };

    /**
     * Replaces any earlier listener; passing null turns the camera and gallery entries into plain
     * close actions.
     */
    public void setChooseActionListener(ChooseActionListener chooseActionListener) {
        mChooseActionListener = chooseActionListener;
    }

    /**
     * Implemented by the host, which does the actual capture or picking; the fragment only
     * forwards the user's choice.
     */
    public interface ChooseActionListener {
        void takePhoto();

        void choosePhoto();

    }

    /**
     * Has no effect before the view exists or after it is destroyed. Otherwise it parses the
     * avatar string from GeniusUserManager into a Uri and sets it on the SimpleDraweeView.
     */
    public void refreshAvatar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getView() != null) {
            Uri uri = Uri.parse(GeniusUserManager.INSTANCE.getAvatar());
            SimpleDraweeView avatar = (SimpleDraweeView) getView().findViewById(R.id.setting_iv_avatar);
            avatar.setImageURI(uri);
            LogUtil.d("PersonalInfo", "refreshAvatar " + uri);
        }
    }
}
