/*
 * Runs the login screen: it checks the typed name and password, then logs in over the network or,
 * with no connection, against stored Record rows. A network login first waits for KeyHelper to
 * supply a key through a one-shot observer. LoginViewModel then posts the result to its login
 * LiveData, whose observer saves the user, Record and preferences, logs the event and moves on to
 * the privacy check and the book shelf. A showing progress dialog doubles as the in-flight guard
 * for both login paths. A restored Record rides on the password field's tag until a watcher drops
 * it on the first edit.
 */
package com.ixneren.genius.main.login.v

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.ixneren.ixneren_log.LogEventCode
import com.ixneren.ixneren_log.LogManager
import com.ixneren.ixneren_log.LoginType
import com.ixneren.genius.R
import com.ixneren.genius.base.ReaderBaseApplication
import com.ixneren.genius.base.entity.GeniusUser
import com.ixneren.genius.base.entity.Record
import com.ixneren.genius.base.greendao.RecordDao
import com.ixneren.genius.base.key.KeyHelper
import com.ixneren.genius.base.vm.LoginViewModel
import com.ixneren.genius.base.webview.WebViewActivity
import com.ixneren.genius.book.detail.dialog.TipUserPrivacyAgreementDialog
import com.ixneren.genius.book.detail.listener.OnDialogClickListener
import com.ixneren.genius.constant.ConstantUtil
import com.ixneren.genius.constant.GeniusConstant
import com.ixneren.genius.constant.GeniusWeb
import com.ixneren.genius.main.HeartBeatHandler
import com.ixneren.genius.main.MainApplication
import com.ixneren.genius.manager.GeniusUserManager
import com.ixneren.genius.utils.GeniusUserUtil
import com.ixneren.genius.utils.PasswordUtil
import com.ixneren.genius.utils.ToastUtil
import com.velnolio.interfaces.IJsonCodeInterceptor
import com.velnolio.requestdata.ExecutorTaskBuilder
import com.velnolio.utils.DeviceUtil
import com.velnolio.utils.IOUtils
import com.velnolio.utils.LogUtil
import com.velnolio.utils.NetWorkUtil
import com.velnolio.utils.PreferencesUtils
import kotlinx.android.synthetic.main.fragment_login.*
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap

class LoginFragment : Fragment(){

    private var loginVM : LoginViewModel? = null
    /**
     * Besides showing the spinner, a dialog that is showing here stops a second login or
     * localLogin from starting.
     */
    private var mProgress: ProgressDialog? = null
    /**
     * Holds the activity passed to showProgressDialog. dismissProgressDialog checks that it is
     * still valid before dismissing, then clears it.
     */
    private var weakReference: WeakReference<Activity>? = null
    /**
     * Reported by saveLoginLog. It is ACCOUNT_PASSWORD by default, PASSWORD when a saved name is
     * restored or the filled password is edited, AUTO when a saved Record fills the password, and
     * OFFLINE after a successful localLogin.
     */
    private var mLoginType = LoginType.ACCOUNT_PASSWORD
    private var edit_password : EditText ? = null
    
    /**
     * Tracks whether watcher is registered on edit_password, so initViews never adds it twice and
     * onDestroyView removes it only when present.
     */
    private var watcherAdded = false
    /**
     * Encoded password of the current network attempt. login writes it, and onNetLogin copies it
     * into the Record's bookDigit.
     */
    private var mLoginEncodePassword = ""

    companion object {
        private val TAG = LoginFragment::class.java.simpleName + " cchen"
    }

    /**
     * Attached only while the password field shows a restored Record. The first edit clears the
     * whole field, including the key just typed. It also removes the Record tag, so
     * getEncodePassword falls back to encoding the typed text, and switches the type to PASSWORD.
     * It unregisters itself before setText so the clearing does not trigger it again.
     */
    internal var watcher: TextWatcher = object : TextWatcher {
       override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}

       override fun onTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}

       override fun afterTextChanged(editable: Editable) {
           edit_password!!.removeTextChangedListener(this)
           edit_password!!.setText("")
           edit_password!!.setTag(null)
           mLoginType = LoginType.PASSWORD
       }
   }


   /**
    * When the field was filled from a saved login, returns the encoded password stored in the
    * Record tag, or empty if bookDigit is null. Otherwise it encodes the typed text with
    * PasswordUtil. It returns empty when the field is not bound yet.
    */
   private fun getEncodePassword(): String {
       return when {
           edit_password == null -> ""
           edit_password!!.tag != null && edit_password!!.tag is Record -> {
               val record = edit_password!!.tag as Record
               if (record.bookDigit == null) "" else record.bookDigit
           }
           else -> PasswordUtil.encodePassword(edit_password!!.text.toString())
       }
   }

    /**
     * The view model and its observer are set up here, before any view exists, so one observer
     * serves the fragment's whole lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVM()
        HeartBeatHandler.userId = "Guest"   // 未登录用户上传心跳
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_login, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initVM() {
        val vmp = ViewModelProviders.of(this)
        loginVM = vmp.get<LoginViewModel>(LoginViewModel::class.java)
        // Every login result lands here, and the progress dialog is closed first on both success
        // and failure. On success the user is saved, the heartbeat switches from Guest to the user
        // id, the login is logged and the privacy check runs. On failure the response code picks
        // the toast: 992 shows user_type_unsupported, 994 shows please_check_name_password, and
        // any other code shows login_failed.
        loginVM!!.getLoginLiveData().observe(this, Observer { user ->
            dismissProgressDialog()
            LogUtil.d(TAG, " onChanged $user")

            if (user != null) {
                onNetLogin(user)
                HeartBeatHandler.userId = user.user_id.toString() // 用户登录成功后上报心跳
                saveLoginLog()
                onGetTextBookUserData()
            } else {
                when (loginVM!!.getLoginLiveData().code) {
                    "992" -> ToastUtil.showToast(R.string.user_type_unsupported)
                    "994" -> ToastUtil.showToast(R.string.please_check_name_password)
                    else -> ToastUtil.showToast(R.string.login_failed)
                }

            }
        })
    }

    /**
     * Binds the password field, sets up the remember and agreement checkboxes, and wires the login
     * button. Outside school mode it also restores the last login name and, when remembering is
     * on, the saved password.
     */
    private fun initViews(view: View) {
        edit_password = view.findViewById<View>(R.id.edit_password) as EditText
        // The three leading spaces pad the label away from the checkbox mark. The agreement text
        // below gets the same prefix.
        chk_remember.text = "   ${chk_remember.text}"
        // The remember checkbox is shown only in PRIVATE mode. Its checked state comes from the
        // same preference that login writes.
        chk_remember.visibility = if(GeniusUserUtil.getLoginMode()==GeniusConstant.LoginMode.PRIVATE) View.VISIBLE else View.GONE
        chk_remember.isChecked = PreferencesUtils.getBooleanPreference(ReaderBaseApplication.getInstance(), "genius_sp", "sp_key_is_remember_user_info", false)

        val ss = "   ${chk_agree.text}"
        val spannableString = SpannableString(ss)
        // 跳过前导空格及其后两个字符，其余文字作为协议链接
        spannableString.setSpan(UnderlineSpan(), "   ".length + 2, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.ca_blue)), "   ".length + 2, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val cSpan = object : ClickableSpan() {

            override fun onClick(widget: View) {
                if (widget is TextView) {
                    // A transparent highlight keeps the tapped link from getting a coloured
                    // background.
                    widget.highlightColor = this@LoginFragment.resources.getColor(android.R.color.transparent)
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    // Cancels the click already queued for the checkbox, so tapping the link opens
                    // the license without toggling agreement. The call exists from API 19 on.
                    widget.cancelPendingInputEvents()
                }
                LogManager.addLogByOperation(LogEventCode.EVENT_LOGINVIEW_OPENAGREEMENT.code)
                // Opens the software license page in WebViewActivity, passing the URL and title as
                // extras.
                startActivity(Intent().setClassName(MainApplication.getInstance(), WebViewActivity::class.java.name)
                        .putExtra("redirect", false)
                        .putExtra("URL", GeniusWeb.getSoftwareLicense())
                        .putExtra("title", getString(R.string.software_license))
                )

            }

            // Left empty so ClickableSpan's default link colour and underline are not applied. The
            // underline and ca_blue spans set above decide the look.
            override fun updateDrawState(ds: TextPaint) {

            }
        }
        spannableString.setSpan(cSpan, "   ".length + 2, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // expandTemplate with "^1" places the spannable into the template whole, so its spans are
        // kept.
        val sFormat = TextUtils.expandTemplate("^1", spannableString)
        chk_agree.text = sFormat
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        chk_agree.movementMethod = LinkMovementMethod.getInstance()

        // 禁止输入特殊字符
        ConstantUtil.setExitTextInhibitSpeChat(edit_username)

        // Checks run in order, and the first failure stops the click: empty name, unchecked
        // agreement, the test-mode pair, malformed name, then no network. Only after all of them
        // pass does a network login start.
        view.findViewById<View>(R.id.btn_login)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val username = edit_username.text.toString()
                val password = edit_password!!.text.toString()
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.showToast(R.string.username_null)
                    return
                } else if (!chk_agree.isChecked) {
                    ToastUtil.showToast(R.string.agree_please)
                    return
                } else if ("#geniusmodel#" == username && "zwzx" == password) {
                    val dialog = Dialog(this@LoginFragment.activity!!,R.style.DialogTheme)
                    GeniusWeb.NetTestModel = true
                    // Reuses the login layout, so its views are found by the same ids. The slogan
                    // is replaced, and the remember and agreement checkboxes are hidden below.
                    dialog.setContentView(R.layout.fragment_login)
                    val window = dialog.window
                    window?.attributes?.width = DeviceUtil.getWidth(MainApplication.getInstance())
                    window?.attributes?.height = DeviceUtil.getHeight(MainApplication.getInstance())
                    dialog.findViewById<TextView>(R.id.txt_slogan)!!.setText(R.string.genius_test_mode)
                    dialog.findViewById<View>(R.id.btn_login)!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val username = dialog.findViewById<EditText>(R.id.edit_username)!!.text.toString()
                            val password = dialog.findViewById<EditText>(R.id.edit_password)!!.text.toString()
                            if (!NetWorkUtil.isConnect(MainApplication.getInstance())) {
                                ToastUtil.showToast(R.string.no_available_net)
                                return
                            }
                            // The dialog passes its own encoded password, so login never reads the
                            // fragment's password field or its Record tag. Remember is always
                            // false on this path.
                            KeyHelper.instance.requestKey(true)
                            login(username,password,false,PasswordUtil.encodePassword(password))
                        }

                    })
                    dialog.setOnDismissListener {
                        GeniusWeb.NetTestModel = false
                    }
                    dialog.findViewById<View>(R.id.chk_remember)!!.visibility = View.GONE
                    dialog.findViewById<View>(R.id.chk_agree)!!.visibility = View.GONE
                    dialog.setCancelable(true)
                    dialog.show()
                    return
                } else if (!GeniusUserUtil.isUserName(username)) {
                    ToastUtil.showToast(R.string.username_wrongful)
                    return
                } else if (!NetWorkUtil.isConnect(MainApplication.getInstance())) {
                    // With no network, the user may confirm a local login. Success continues to
                    // the privacy check and the shelf, and failure shows no_login_record.
                    AlertDialog.Builder(this@LoginFragment.activity)
                            .setTitle(R.string.local_login_title)
                            .setCancelable(true)
                            .setPositiveButton(R.string.confirm) { di, i ->
                                if(localLogin()){
                                    onGetTextBookUserData()
                                } else {
                                    ToastUtil.showToast(R.string.no_login_record)
                                }
                            }
                            .setNegativeButton(R.string.cancel) { di, i ->
                                di.dismiss()
                            }
                            .create()
                            .show()
                    return
                }
                // Blanks are removed from the name. The empty encryptedPwd makes login derive the
                // encoded password through getEncodePassword, which uses the Record tag when the
                // field was filled from a saved login.
                val userName = ConstantUtil.replaceBlank(edit_username.text.toString().trim())
                login(userName,
                        edit_password!!.text.toString(),
                        chk_remember.isChecked, "")
            }

        })
        // 非学校模式下回填上次登录的用户名，并在记住用户信息时回填密码
        if(GeniusUserUtil.getLoginMode()!=GeniusConstant.LoginMode.SCHOOL){
            // Despite its key, this preference holds the last login name, as written by onNetLogin
            // and localLogin.
            val stringPreference = PreferencesUtils.getStringPreference(MainApplication.getInstance(), "genius_sp", "remember_password")
            if (!TextUtils.isEmpty(stringPreference)) {
                edit_username.text = Editable.Factory.getInstance().newEditable(stringPreference)
                mLoginType = LoginType.PASSWORD
                // When remembering is on, the Record keyed by that name fills the password field.
                // The filled text only has to pass checkInput; the encoded value that is sent
                // comes from the tag.
                if(PreferencesUtils.getBooleanPreference(ReaderBaseApplication.getInstance(), "genius_sp", "sp_key_is_remember_user_info", false)) {
                    // greenDAO unique returns null when no row matches, so a name without a saved
                    // Record leaves the password field and the PASSWORD type unchanged.
                    val record = MainApplication.getInstance().publicDaoSession.queryBuilder(Record::class.java).where(RecordDao.Properties.BookId.eq(stringPreference)).unique()
                    record?.also {
                        edit_password!!.setText("00000000")
                        edit_password!!.tag = it
                        if (!watcherAdded) {
                            edit_password!!.addTextChangedListener(watcher)
                        }
                        watcherAdded = true
                        // Focusing the field moves the cursor to the end of the filled text.
                        edit_password?.onFocusChangeListener = object : View.OnFocusChangeListener {
                            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                                if (hasFocus) {
                                    edit_password?.setSelection(edit_password?.text?.length ?: 0)
                                }
                            }

                        }
                        mLoginType = LoginType.AUTO

                    }
                }else{
                    // With remembering off, the password field is cleared even though the name was
                    // restored.
                    edit_password!!.setText("")
                }

            }

            // Places the cursor after the restored name.
            if (!TextUtils.isEmpty(edit_username!!.text)) {
                edit_username.setSelection(edit_username.text.length)
            }
        }

    }

    /**
     * Performs a network login. The remember choice is saved to preferences and to the LiveData
     * before the request goes out, and onNetLogin later uses the encoded password kept here.
     */
    private fun login(username: String, password: String, remember: Boolean, encryptedPwd: String) {
        // Ignores repeated taps while a login is in progress.
        if (mProgress != null && mProgress!!.isShowing) {
            return
        }
        activity ?: return
        if (!checkInput(username, password)) {
            return
        }
        showProgressDialog(activity!!)
        var encodePassword = encryptedPwd
        if (TextUtils.isEmpty(encryptedPwd)) {
            encodePassword = getEncodePassword()
        }
        mLoginEncodePassword = encodePassword
        val loginJson = LoginViewModel.getLoginJson(username, encodePassword)
        val loginLiveData = loginVM!!.getLoginLiveData()
        loginLiveData.remember = remember
        PreferencesUtils.setBooleanPreference(ReaderBaseApplication.getInstance(), "genius_sp", "sp_key_is_remember_user_info", remember)  // shared preference 记录 是否记住密码

        TextUtils.isEmpty(PreferencesUtils.getStringPreference(ReaderBaseApplication.getInstance(), "genius_sp", "security_key"))
        val instance = KeyHelper.instance
        // One-shot observer that removes itself after the first value it receives. A non-empty key
        // starts the region lookup and login with the already encoded password. An empty key ends
        // the attempt with server_verify_error. LiveData hands a new observer any value it already
        // holds once the fragment is started.
        instance.keyUserData.observe(this, object : Observer<String> {
            override fun onChanged(s: String?) {
                LogUtil.d(TAG, "KeyHelper onChanged " + s)
                if (!TextUtils.isEmpty(s)) {
                    loginVM!!.requestRegionAndLogin(loginJson.toString(), username, encodePassword)
                } else {
                    dismissProgressDialog()
                    ToastUtil.showToast(R.string.server_verify_error)
                }
                KeyHelper.instance.keyUserData.removeObserver(this)
            }
        })
        // The key request's result reaches the observer above.
        KeyHelper.instance.requestKey()
    }

    /**
     * Checks the typed name and encoded password against the Record table without the network. On
     * a match it restores the user, token and region URLs much as the network path does. It
     * returns false when busy, detached, given empty input, or when no user is found.
     */
    private fun localLogin(): Boolean {
        if (mProgress != null && mProgress!!.isShowing) return false
        if (activity != null) {
            val username = edit_username.text.toString()
            val encodePassword = getEncodePassword()
            if (!checkInput(username, encodePassword)) {
                return false
            }
            showProgressDialog(activity!!)
            var loginSuccess = false
            // Matches on both BookId, the login name, and BookDigit, the encoded password stored
            // by onNetLogin.
            val record = MainApplication.getInstance().publicDaoSession.queryBuilder(Record::class.java).where(RecordDao.Properties.BookId.eq(username)).where(RecordDao.Properties.BookDigit.eq(encodePassword)).unique()

            // A Record whose bookNumber, the user id, is empty counts as no match.
            if (record != null && !TextUtils.isEmpty(record.bookNumber)) {
                loginSuccess = true
            }
            dismissProgressDialog()
            if (loginSuccess) {
                val daoSession = MainApplication.getInstance().getUserDaoSession(record!!.bookNumber)
                // The user is read from that user's own DAO session. A missing row returns false,
                // with the progress dialog already closed.
                val user = daoSession!!.geniusUserDao.load(record.bookNumber) ?: return false
                GeniusUserManager.setCurrentUser(user)
                PreferencesUtils.setStringPreference(MainApplication.getInstance(), "genius_sp", "remember_password", record.bookId)
                LoginViewModel.onGetRegion(JSONObject(record.urlsJson ?: ""))
                GeniusUserManager.token = record.token  // 设置登录Token
                // The interceptor registered with ExecutorTaskBuilder answers code 998 with a
                // token_invalidate_login toast and a restart to the login screen.
                ExecutorTaskBuilder.setJsonCodeInterceptor(object : IJsonCodeInterceptor {
                    override fun getCode(): Int {
                        return 998
                    }

                    override fun setData(data: String) {
                        ToastUtil.showToast(R.string.token_invalidate_login)
                        ReaderBaseApplication.getInstance().restartToLogin()
                    }

                })
            }
            if (loginSuccess) {
                mLoginType = LoginType.OFFLINE
                saveLoginLog()
            }
            return loginSuccess
        }
        return false
    }

    /**
     * Logs a login event with mLoginType's code and whether this is the first login of the day,
     * then stores today's date. Example: no stored date, or a date from yesterday, gives true; an
     * earlier login today gives false.
     */
    private fun saveLoginLog() {
        //first login today
        var today = false
        val lastLoginDate = PreferencesUtils.getStringPreference(MainApplication.getInstance(), "genius_sp", "last_login_date")
        if (!TextUtils.isEmpty(lastLoginDate)) {
            if (!ConstantUtil.isToday(lastLoginDate)) {
                today = true
            }
        } else {
            today = true
        }
        PreferencesUtils.setStringPreference(MainApplication.getInstance(), "genius_sp", "last_login_date", ConstantUtil.getCurrentDate())
        //add op
        val map = HashMap<String,String>()
        map["loginView_login_type"] = mLoginType.code.toString()
        map["login_today_isFirstLogin"] = today.toString()
        LogManager.addLogByOperation(LogEventCode.EVENT_LOGINVIEW_LOGIN.code, map)
    }

    /**
     * Shared by login and localLogin. localLogin passes the encoded password, so there the
     * emptiness check applies to the encoded value.
     */
    private fun checkInput(username: String, password: String): Boolean {
        if (username.isEmpty()) {
            ToastUtil.showToast(R.string.username_null)
            return false
        } else if (password.isEmpty()) {
            ToastUtil.showToast(R.string.password_cannot_be_empty)
            return false
        }
        return true
    }

    /**
     * Runs after a successful network login. It sets the current user, announces the change by
     * broadcast, makes sure the user's folder and resource folder exist, and stores the login data
     * for later offline use.
     */
    private fun onNetLogin(user: GeniusUser) {
        GeniusUserManager.setCurrentUser(user)
        activity?.sendBroadcast(Intent(GeniusConstant.ACTION_LOGIN_CHANGE).putExtra("login_logout", true))
        var folder = File(GeniusUserUtil.transformUserFolder(user.getLogin_name()))
        if (!folder.exists() || !folder.isDirectory) {
            IOUtils.createFolder(folder)
        }
        folder = File(GeniusUserUtil.transformUserResFolder(user.getLogin_name()))
        if (!folder.exists() || !folder.isDirectory) {
            IOUtils.createFolder(folder)
        }

        val reader = ReaderBaseApplication.getInstance()
        // Expects a Record keyed by the login name to exist already; the !! throws if it does not.
        // The Record receives the encoded password, user id and token, which localLogin and the
        // password auto-fill read later.
        val record = reader.getPublicDaoSession().recordDao.load(user.login_name)
        record!!.bookDigit = mLoginEncodePassword
        record.bookNumber = user.user_id
        record.token = GeniusUserManager.token // 登陆成功后记录token
        MainApplication.getInstance().publicDaoSession.recordDao.insertOrReplace(record)  // 保存登录信息
        // Stores the login name so the next visit to this screen can restore it.
        PreferencesUtils.setStringPreference(MainApplication.getInstance(), "genius_sp", "remember_password", user.login_name)
        // Resets the LiveData's remember flag to false once this login is stored.
        loginVM!!.getLoginLiveData().remember = false
        val daoSession = ReaderBaseApplication.getInstance().getUserDaoSession()
        daoSession.geniusUserDao.insertOrReplace(user) // 保存登录用户信息
    }

    /**
     * Shows nothing if a dialog is already up or if ConstantUtil.isValidContext rejects the
     * activity reference.
     */
    private fun showProgressDialog(activity: Activity) {
        if (mProgress != null && mProgress!!.isShowing) {
            return
        }
        weakReference = WeakReference(activity)
        if (ConstantUtil.isValidContext(weakReference)) {
            mProgress = ProgressDialog.show(weakReference!!.get(), "正在登录...", "请稍等...")
        }
    }

    /**
     * Dismisses only while the dialog is showing and the context is valid. Otherwise mProgress and
     * the reference are kept.
     */
    private fun dismissProgressDialog() {
        if (mProgress != null) {
            if (mProgress!!.isShowing && ConstantUtil.isValidContext(weakReference)) {
                mProgress!!.dismiss()
                mProgress = null
                weakReference!!.clear()
                weakReference = null
            }
        }
    }

    /**
     * Continues after any successful login. If the privacy agreement was already accepted it goes
     * straight to the shelf; otherwise it asks first. Declining clears the token and leaves the
     * user on this screen.
     */
    private fun onGetTextBookUserData() {
        val isAgreedPrivacy = PreferencesUtils.getBooleanPreference(MainApplication.getInstance(), "genius_sp", "sp_key_is_agree_privacy_software_license", false)
        if (isAgreedPrivacy) {
            enterShelf()
        } else {
            activity?.let {
                showAgreePrivacyUserDialog(it, getString(R.string.user_tip_title), getString(R.string.user_tip_content), object : OnDialogClickListener {
                    override fun onConfirmClick() {
                        PreferencesUtils.setBooleanPreference(MainApplication.getInstance(), "genius_sp", "sp_key_is_agree_privacy_software_license", true)
                        enterShelf()
                    }
                    override fun onCancelClick() {
                        GeniusUserManager.token = "" //  清空登陆Token
                    }
                })
            }
        }
    }

    /**
     * Navigates to the book shelf route and finishes the hosting activity on arrival, so going
     * back does not return to login.
     */
    private fun enterShelf(){
        ARouter.getInstance().build("/genius_main/book_shelf")
                .navigation(activity, object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        activity?.finish()
                    }
                })
    }

    /**
     * Closes the progress dialog so it is not left showing after the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        dismissProgressDialog()
    }

    /**
     * Removes the watcher from the old password field and resets the flag, so initViews can add it
     * again to a new view.
     */
    override fun onDestroyView() {
        watcherAdded?.let {
            if(it && edit_password!=null) {
                edit_password?.removeTextChangedListener(watcher)
                watcherAdded = false
            }
        }
        super.onDestroyView()
    }

    /**
     * 显示用户协议隐私条款相关对话框
     *
     */
    fun showAgreePrivacyUserDialog(context: Context, title: CharSequence, content: CharSequence, listener: OnDialogClickListener) {
        // The context must be an Activity to own the dialog. Any exception, including a failed
        // cast, is reported by a toast instead of crashing.
        try {
            val tipUserPrivacyAgreementDialog = TipUserPrivacyAgreementDialog(context, title, content, listener)
            tipUserPrivacyAgreementDialog.setOwnerActivity(context as Activity)
            tipUserPrivacyAgreementDialog.showCommonDialog()
        } catch (e: Exception) {
            ToastUtil.showToast("对话框显示异常！")
        }
    }
}
