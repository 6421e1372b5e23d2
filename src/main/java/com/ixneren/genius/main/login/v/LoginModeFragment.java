/*
 * Mode chooser shown inside LoginActivity while no login mode is stored. It colours the start of
 * two info texts and preselects the private option. On confirm it logs the selected mode's code
 * and hands the mode to LoginActivity.goLogin.
 */
package com.ixneren.genius.main.login.v;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.R;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;

import java.util.HashMap;
import java.util.Map;

public class LoginModeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = null;
        fragmentView = inflater.inflate(R.layout.fragment_login_mode, null);
        initViews(fragmentView);
        return fragmentView;
    }

    private void initViews(View fragmentView) {
        TextView txt_school_mode_info = (TextView) fragmentView.findViewById(R.id.txt_school_mode_info);
        TextView txt_private_mode_info = (TextView) fragmentView.findViewById(R.id.txt_private_mode_info);
        // Colours characters 0 to 3 of each info text, since blueText spans from index 0 up to the
        // given end, exclusive.
        blueText(txt_school_mode_info, 4);
        blueText(txt_private_mode_info, 4);

        final RadioGroup radio_group_login_mode = (RadioGroup) fragmentView.findViewById(R.id.radio_group_login_mode);
        // Because private is preselected, pressing confirm without any tap yields PRIVATE.
        radio_group_login_mode.check(R.id.img_private_mode);

        fragmentView.findViewById(R.id.btn_confirm_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                // Only a LoginActivity host can take the mode, so with any other host, or once
                // detached, the click does nothing.
                if (activity == null || !(activity instanceof LoginActivity)) return;
                LoginActivity baseActivity = (LoginActivity) activity;

                // Any checked id other than the school button, including -1 when nothing is
                // checked, maps to PRIVATE.
                GeniusConstant.LoginMode loginMode = radio_group_login_mode.getCheckedRadioButtonId() == R.id.img_school_mode ?
                        GeniusConstant.LoginMode.SCHOOL : GeniusConstant.LoginMode.PRIVATE;
                //登录前选择的登录模式
                Map<String, String> param = new HashMap<>();
                param.put("app_modelChoose_result", "" + loginMode.getLogCode());
                LogManager.addLogByOperation(LogEventCode.EVENT_LOGINVIEW_MODELCHOOSE.getCode(), param);

                baseActivity.goLogin(loginMode);
            }
        });
    }

    private void blueText(TextView textView, int end) {
        // The span wraps the text already in the view, so the wording stays and only the colour of
        // the first characters changes.
        SpannableString span = new SpannableString(textView.getText());
        span.setSpan(new ForegroundColorSpan(ConstantUtil.getColor(R.color.ca_blue)),
                0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
