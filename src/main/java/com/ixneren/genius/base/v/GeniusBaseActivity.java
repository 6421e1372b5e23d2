/*
 * Common base for the app's activities; onCreate only forwards to the superclass.
 */
package com.ixneren.genius.base.v;

import android.os.Bundle;

/**
 * 应用内Activity基类
 */
public class GeniusBaseActivity extends AppCompatActivityWithHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
