/*
 * About page fragment with two rows, one for the software license and one for the privacy
 * agreement, each opening WebViewActivity on a page address taken from GeniusWeb. Both intents
 * carry redirect false, the URL and a title string, and name the target class against the
 * application context. newInstance packs two strings into the arguments bundle, and onCreate
 * copies them into fields when arguments exist.
 */
package com.ixneren.genius.main.personal.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixneren.genius.R;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.main.MainApplication;

public class PersonalAboutUsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * Use this factory rather than the constructor so the strings survive fragment recreation
     * through the arguments bundle.
     */
    public static PersonalAboutUsFragment newInstance(String param1, String param2) {
        PersonalAboutUsFragment fragment = new PersonalAboutUsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.fragment_personal_about_u, container, false);
        //软件许可协议
        RelativeLayout serviceAgreeReLayout = (RelativeLayout) contentView.findViewById(R.id.setting_service_agree);
        serviceAgreeReLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is resolved at click time from the fragment's resources, while the
                // page address comes from GeniusWeb.
                startActivity(new Intent().setClassName(MainApplication.getInstance(), WebViewActivity.class.getName())
                        .putExtra("redirect", false)
                        .putExtra("URL", GeniusWeb.getSoftwareLicense())
                        .putExtra("title",  getString(R.string.software_license)));
            }
        });
        contentView.findViewById(R.id.setting_privacy_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClassName(MainApplication.getInstance(), WebViewActivity.class.getName())
                        .putExtra("redirect", false)
                        .putExtra("URL", GeniusWeb.getPrivacyAgreement())
                        .putExtra("title", getString(R.string.app_privacy_agreement)));
            }
        });
        return contentView;
    }
}
