/*
 * Wraps a password field and an eye icon inflated from a layout; tapping the icon switches the
 * field between masked and plain text and swaps the icon to match. Every constructor runs
 * initViews, which also copies a hint attribute onto the inner field and reads two styleable flags
 * that can strip its drawables or background. getText exposes the inner field's text.
 */
package com.ixneren.genius.main.views

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixneren.genius.R

class ShowHidePasswordEditText : FrameLayout {

    private var edit_password: EditText? = null

    constructor(context: Context) : super(context){
        initViews(null, 0);
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(attrs, 0);

    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(attrs, defStyle);

    }

    private fun initViews(attrs: AttributeSet?, defStyle: Int) {
        View.inflate(context, R.layout.layout_password_edit, this)
        edit_password = findViewById<View>(R.id.edit_password) as EditText
        val imgPasswordShowHide = findViewById<View>(R.id.img_password_show_hide) as ImageView
        imgPasswordShowHide.setOnClickListener { v ->
            if (PasswordTransformationMethod.getInstance() == edit_password!!.transformationMethod) {
                edit_password!!.transformationMethod = null
                imgPasswordShowHide.setImageResource(R.drawable.visual)
            } else {
                edit_password!!.transformationMethod = PasswordTransformationMethod.getInstance()
                imgPasswordShowHide.setImageResource(R.drawable.hide)
            }
            // Moves the cursor after the last character; skipped when the field is empty.
            if (!TextUtils.isEmpty(edit_password!!.text)) {
                edit_password!!.setSelection(edit_password!!.text.length)
            }
        }
        if (attrs != null && attrs.attributeCount > 0) {
            for (i in 0 until attrs.attributeCount) {
                val attributeName = attrs.getAttributeName(i)
                // The app namespace is tried first and the android namespace only when that is
                // empty, so either app:hint or android:hint sets the hint.
                var value = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", attributeName)
                if (TextUtils.isEmpty(value)) {
                    value = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName)
                }
                if ("hint" == attributeName) {
                    edit_password!!.hint = value
                }

            }
        }
        val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ShowHidePasswordEditText, defStyle, 0)
        // styleable index 4: show drawable, index 5: show background
        val isShowDrawable = a.getBoolean(4, true)
        // Both flags default to true, so the drawables and background stay unless the attribute is
        // set to false.
        if (!isShowDrawable) {
            edit_password!!.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);//left top right bottom
        }
        val isShowBackground = a.getBoolean(5, true)
        if (!isShowBackground) {
            edit_password!!.setBackgroundResource(0)
        }
        // The typed array must not be read after this call.
        a.recycle()
    }

    /**
     * Returns the inner field's live Editable, so edits to it change the field.
     */
    fun getText() : Editable{
        return edit_password!!.text
    }
}
