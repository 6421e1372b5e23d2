// The view accessors the Kotlin Android Extensions plugin would generate for layout fragment_login
// (the plugin does not run in this build): the views LoginFragment uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_login

import android.support.v4.app.Fragment
import android.widget.CheckBox
import android.widget.EditText
import com.ixneren.genius.R

val Fragment.edit_username: EditText
    get() = view!!.findViewById<EditText>(R.id.edit_username)!!

val Fragment.chk_remember: CheckBox
    get() = view!!.findViewById<CheckBox>(R.id.chk_remember)!!

val Fragment.chk_agree: CheckBox
    get() = view!!.findViewById<CheckBox>(R.id.chk_agree)!!
