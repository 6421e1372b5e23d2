/*
 * Password change screen routed through the path below. The button validates the three fields,
 * encodes the old and new passwords with PasswordUtil and passes them with the current user id to
 * PersonalViewModel.changePassword. The view model's live Boolean reports the outcome. On true,
 * the screen removes the signed-in user's Record from the public database, logs the event and
 * restarts the app at login. The layout is set before the toolbar and views are looked up, and the
 * observer is attached before the button listener.
 */
package com.ixneren.genius.main.personal.v;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.Record;
import com.ixneren.genius.base.greendao.RecordDao;
import com.ixneren.genius.base.v.GeniusBaseActivity;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.personal.vm.PersonalViewModel;
import com.ixneren.genius.main.views.ShowHidePasswordEditText;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.PasswordUtil;
import com.ixneren.genius.utils.StatusBarUtil;
import com.ixneren.genius.utils.ToastUtil;

@Route(path = "/genius_main/personal_center/password")
public class PersonPasswordModifyActivity extends GeniusBaseActivity {

    private ShowHidePasswordEditText personal_et_password_old_input;
    private ShowHidePasswordEditText personal_et_password_new_input;
    private ShowHidePasswordEditText personal_et_password_new_confirm_input;
    private PersonalViewModel personalVM;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_password_modify);
        initStatusBar();
        initToolBar();
        initVM();
        initViews();
    }

    private void initVM() {
        personalVM = ViewModelProviders.of(this).get(PersonalViewModel.class);
        // Observing with this activity as lifecycle owner delivers results only while the screen
        // is started and drops the observer when it is destroyed.
        personalVM.getPersonalLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // A null value counts as no change, so nothing happens.
                boolean isChanged = aBoolean == null ? false : aBoolean;
                if (isChanged) {
                    if (GeniusUserManager.INSTANCE.hasUser()) {
                        // Finds the Record whose BookId column holds the login name and deletes it
                        // if one exists.
                        Record record = MainApplication.getInstance().getPublicDaoSession().queryBuilder(Record.class)
                                .where(RecordDao.Properties.BookId.eq(GeniusUserManager.INSTANCE.getLoginName()))
                                .unique();
                        if (record != null) {
                            MainApplication.getInstance().getPublicDaoSession().delete(record);
                        }
                        //埋点
                        LogManager.addLogByOperation(LogEventCode.event_personCenter_changePassword.getCode(), null);
                    }
                    // Runs on every successful change, even when no user is held, so the app
                    // always returns to login afterwards.
                    ReaderBaseApplication.getInstance().restartToLogin();
                }
            }
        });
    }

    private void initViews() {
        personal_et_password_old_input = (ShowHidePasswordEditText) findViewById(R.id.personal_et_password_old_input);
        personal_et_password_new_input = (ShowHidePasswordEditText) findViewById(R.id.personal_et_password_new_input);
        personal_et_password_new_confirm_input = (ShowHidePasswordEditText) findViewById(R.id.personal_et_password_new_confirm_input);
        findViewById(R.id.btn_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userId = GeniusUserManager.INSTANCE.getCurrentUserId();
                // Without a current user id, the click returns silently and shows no toast.
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                String oldPwd = personal_et_password_old_input.getText().toString();
                String newPwd = personal_et_password_new_input.getText().toString();
                String newPwdAgain = personal_et_password_new_confirm_input.getText().toString();
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtil.showToast(R.string.input_old_password);
                } else if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwdAgain)) {
                    ToastUtil.showToast(R.string.make_sure_password_same);
                } else if (!TextUtils.equals(newPwd, newPwdAgain)) {
                    ToastUtil.showToast(R.string.make_sure_password_same);
                } else {
                    // Only the encoded forms of both passwords are handed to the view model.
                    personalVM.changePassword(userId, PasswordUtil.encodePassword(oldPwd), PasswordUtil.encodePassword(newPwd));
                }
            }
        });
    }

    private void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.statusBarLightMode(this);
    }

    private void initToolBar() {
        Toolbar mTopToolbar = (Toolbar) findViewById(R.id.personal_password_modify_toolbar);
        setSupportActionBar(mTopToolbar);

        // getSupportActionBar can return null, hence the check; the navigation icon and click
        // handler are set on the toolbar directly either way.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mTopToolbar.setNavigationIcon(R.drawable.back);
        mTopToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
