/*
 * Help page fragment that only inflates its layout and wires no handlers. newInstance stores two
 * strings in the arguments bundle, and onCreate reads them back into fields when arguments are
 * present.
 */
package com.ixneren.genius.main.personal.v;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.genius.R;

public class PersonalHelpFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;


    public static PersonalHelpFragment newInstance(String param1, String param2) {
        PersonalHelpFragment fragment = new PersonalHelpFragment();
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
        // The view is inflated without attaching, since the fragment manager places it in the
        // container.
        View view = inflater.inflate(R.layout.fragment_personal_help, container, false);
        return view;
    }
}
