/*
 * Settings screen for version checking, password changes, login mode and an auto-sync switch. The
 * fragment is the click listener for the three setting rows, and onClick only acts on them while
 * the network is up. The school and private mode rows store the mode through GeniusUserUtil, move
 * the arrow marker, notify MainApplication and log the choice. onResume re-reads the mode so the
 * arrows match it each time the screen returns. The switch state is kept in the "genius_sp"
 * preferences.
 */
package com.ixneren.genius.main.personal.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusUserUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.utils.NetWorkUtil;
import com.velnolio.utils.PreferencesUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class PersonalSettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Static redirect object handed to every PatchProxy.proxy call here; when a call reports
     * isSupported, the method body is skipped.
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
     * Set in onCreateView and read by refreshModeVisibility, which must therefore run only after
     * the view exists, as it does from onResume and the row clicks.
     */
    private View iv_icon_arrow_school;
    private View iv_icon_arrow_private;
    private TextView tv_current_version;

    public PersonalSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PersonalSettingsFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static PersonalSettingsFragment newInstance(String param1, String param2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, param2}, null, changeQuickRedirect, true, 1569, new Class[]{String.class, String.class}, PersonalSettingsFragment.class);
        if (proxyResult.isSupported) {
            return (PersonalSettingsFragment) proxyResult.result;
        } else {
            // Stored as arguments so the values survive the framework recreating the fragment
            // through the empty constructor.
            PersonalSettingsFragment fragment = new PersonalSettingsFragment();
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, param1);
            args.putString(ARG_PARAM2, param2);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1570, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1571, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_personal_settings, container, false);
            // The version, password and student-password rows all route to this fragment's
            // onClick, which tells them apart by view id.
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.setting_version_upgrade_);
            relativeLayout.setOnClickListener(this);
            RelativeLayout rl_password_modify = (RelativeLayout) view.findViewById(R.id.setting_password_modify);
            rl_password_modify.setOnClickListener(this);
            RelativeLayout rl_studentpassword_modify = (RelativeLayout) view.findViewById(R.id.setting_studentpassword_modify);
            // Only made visible here, for teachers; otherwise the layout's own visibility applies.
            // The click listener is attached either way.
            if (GeniusUserManager.INSTANCE.isTeacher()) {
                rl_studentpassword_modify.setVisibility(View.VISIBLE);
            }
            rl_studentpassword_modify.setOnClickListener(this);
            iv_icon_arrow_school = view.findViewById(R.id.iv_icon_arrow_school);
            iv_icon_arrow_private = view.findViewById(R.id.iv_icon_arrow_private);

            tv_current_version = (TextView) view.findViewById(R.id.tv_current_version);
            tv_current_version.setText("当前版本1.1.1");
            RelativeLayout setting_module_private = (RelativeLayout) view.findViewById(R.id.setting_module_private);
            RelativeLayout setting_module_school = (RelativeLayout) view.findViewById(R.id.setting_module_school);
            // The order matters: the mode is stored first, so refreshModeVisibility reads the new
            // value; then MainApplication is told; then "2" is logged.
            setting_module_school.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1576, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    GeniusUserUtil.setMode(GeniusConstant.LoginMode.SCHOOL);
                    refreshModeVisibility();
                    MainApplication.onChangeLoginMode();
                    setModeEvent("2");
                }
            });

            // Same sequence as the school row, storing PRIVATE and logging "1".
            setting_module_private.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1577, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    GeniusUserUtil.setMode(GeniusConstant.LoginMode.PRIVATE);
                    refreshModeVisibility();
                    MainApplication.onChangeLoginMode();
                    setModeEvent("1");
                }
            });
            // Reads the stored auto-sync flag, defaulting to false when it has never been saved.
            boolean refresh_automatic_synchronization = PreferencesUtils.getBooleanPreference(ReaderBaseApplication.getInstance(), "genius_sp", "sp_key_refresh_automatic_synchronization", false);
            Switch togglebutton = (Switch) view.findViewById(R.id.togglebutton);
            // The listener is attached before setChecked. If the stored value differs from the
            // layout's initial state, setChecked fires it once and writes the same value back. For
            // example, a stored true on an unchecked switch writes true again.
            togglebutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1578, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    PreferencesUtils.setBooleanPreference(ReaderBaseApplication.getInstance(), "genius_sp", "sp_key_refresh_automatic_synchronization", isChecked);
                }
            });
            togglebutton.setChecked(refresh_automatic_synchronization);

            return view;
        }

    }

    /**
     * Logs one entry, personCenter_modelChoose_result, with "1" for private or "2" for school
     * under the model-choose event code.
     */
    private void setModeEvent(String mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 1572, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("personCenter_modelChoose_result", mode);
        LogManager.addLogByOperation(LogEventCode.event_personCenter_modelChoose.getCode(), params);
    }

    /**
     * Shows the arrow only beside the active mode. INVISIBLE keeps the hidden arrow's space so
     * rows do not shift, and any other mode value hides both arrows.
     */
    private void refreshModeVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iv_icon_arrow_private.setVisibility(GeniusUserUtil.getLoginMode() == GeniusConstant.LoginMode.PRIVATE ? View.VISIBLE : View.INVISIBLE);
        iv_icon_arrow_school.setVisibility(GeniusUserUtil.getLoginMode() == GeniusConstant.LoginMode.SCHOOL ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Re-syncs the arrows on every resume, so a mode changed elsewhere is reflected when the
     * screen comes back.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        refreshModeVisibility();
    }

    /**
     * No network means only a toast for every row. The version row calls checkUpdate(true), and
     * the password row opens PersonPasswordModifyActivity. The student-password row logs an event
     * and opens WebViewActivity with a URL that appends "?userId=" and the user id to the
     * configured student_password_set_url. A base X and user 42 give "X?userId=42". Key headers
     * for "/api/v2/app/redirect" are passed as the "header" extra.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1575, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!NetWorkUtil.isConnect(MainApplication.getInstance())) {
            ToastUtil.showToast(R.string.no_available_net);
        } else {
            switch (v.getId()) {
                case R.id.setting_version_upgrade_:
                    MainApplication.checkUpdate(true);
                    break;
                case R.id.setting_password_modify:
                    getActivity().startActivity(new Intent(getActivity(), PersonPasswordModifyActivity.class));
                    break;
                case R.id.setting_studentpassword_modify:
                    LogManager.addLogByOperation(LogEventCode.event_personCenter_changeStudent_Password.getCode(), null);
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("URL", GeniusUserManager.INSTANCE.getConfigUrl("student_password_set_url") + "?userId=" + GeniusUserManager.INSTANCE.getCurrentUserId());
                    intent.putExtra("header", KeyHelper.instance.getKeyHeaders(null, "/api/v2/app/redirect"));
                    getActivity().startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

}
