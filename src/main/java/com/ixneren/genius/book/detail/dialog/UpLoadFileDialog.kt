/*
 * Shows a progress dialog for a file upload that the user cannot cancel by back-press or outside
 * touch, with one bar counting finished files and one bar for uploaded size as a percentage. A
 * caller sets the totals with setTotalFileNum and setTotalSize, then reports progress through
 * setCustomNum and setCustomSize. The totals and the last drawn percentage live in the companion
 * object, so every instance shares them. The close icon or cancel text cancels requests tagged
 * "upload_file", notifies the listener and dismisses the dialog.
 */
package com.ixneren.genius.book.detail.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.ixneren.genius.book.detail.R
import com.velnolio.requestdata.HttpUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ConcurrentHashMap

/**
 * Every public and overridden method first asks PatchProxy, and when the result is supported it
 * returns (or hands back that result) without running its own body.
 */
class UpLoadFileDialog : AlertDialog, View.OnClickListener {
    private var onUpLoadFileCancel: OnUpLoadFileCancel? = null

    interface OnUpLoadFileCancel {
        fun onUpLoadFileCancel()
    }

    fun setOnUpLoadFileCancelListener(onUpLoadFileCancel: OnUpLoadFileCancel) {
        if (PatchProxy.proxy(arrayOf<Any?>(onUpLoadFileCancel), this, changeQuickRedirect, false, 831, arrayOf<Class<*>>(UpLoadFileDialog.OnUpLoadFileCancel::class.java), Void.TYPE).isSupported) {
            return
        }
        this.onUpLoadFileCancel = onUpLoadFileCancel
    }

    constructor(context: Context) : super(context) {}

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(context, cancelable, cancelListener) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 832, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and the setters below, because they all look up
        // views from it.
        this.setContentView(R.layout.dialog_uploadfile)
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 833, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        // With back-press and outside touches unable to cancel, the close icon and the cancel text
        // are the user's ways out, and both go through onClick.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setTotalFileNum(totalNum: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(totalNum), this, changeQuickRedirect, false, 834, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        findViewById<ProgressBar>(R.id.progressBar_total).max = totalNum
        // Kept in the shared companion field so setCustomNum can show it as the denominator, for
        // example 3/10 after setTotalFileNum(10).
        UpLoadFileDialog.totalNum = totalNum
        findViewById<TextView>(R.id.tv_totalNum).text = "共" + totalNum + " 个文件"
    }

    fun setCustomNum(num: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(num), this, changeQuickRedirect, false, 835, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        if (findViewById<TextView>(R.id.tv_total) != null) {
            findViewById<TextView>(R.id.tv_total).text = "已上传:" + num + "/" + totalNum
        }
        Thread(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 840, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                try {
                    if (findViewById<ProgressBar>(R.id.progressBar_total) != null) {
                        findViewById<ProgressBar>(R.id.progressBar_total).progress = num
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }).start()
    }

    fun setTotalSize(totalSize: Int) {
        // This is the divisor for setCustomSize, and resetting last_present to 0 lets the size bar
        // rise again from the start for a new upload.
        total_size = totalSize.toDouble()
        last_present = 0
    }

    fun setCustomSize(customMap: ConcurrentHashMap<Int, Double>) {
        if (PatchProxy.proxy(arrayOf<Any?>(customMap), this, changeQuickRedirect, false, 836, arrayOf<Class<*>>(ConcurrentHashMap::class.java), Void.TYPE).isSupported) {
            return
        }
        var total = 0.0
        for (integer in customMap.keys) {
            val integer = customMap[integer]
            if (integer != null) {
                total += integer
            } else {
                // A key whose value is gone when it is read aborts the whole update with an
                // exception, so nothing is drawn.
                throw KotlinNullPointerException()
            }
        }

        // Example: values 500.0 and 300.0 against a total_size of 2000.0 give 800 / 2000 * 100 =
        // 40, and toInt drops any fraction, so 39.9 becomes 39.
        val custom_present = (total / total_size * 100).toInt()
        // Only a rise is drawn, and equal or lower percentages from late or repeated reports are
        // ignored, so the bar never moves back until setTotalSize resets last_present.
        if (custom_present > last_present) {
            last_present = custom_present
            Thread(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 841, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        return
                    }
                    try {
                        if (findViewById<ProgressBar>(R.id.progressBar_size) != null) {
                            findViewById<ProgressBar>(R.id.progressBar_size).progress = custom_present
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }).start()
        }
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 837, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        when (v.id) {
            R.id.iv_close, R.id.tv_cancel -> {
                // Requests tagged "upload_file" are asked to cancel before the listener is
                // notified and the dialog closes.
                HttpUtil.cancelCallByTag("upload_file")
                if (onUpLoadFileCancel != null) {
                    onUpLoadFileCancel!!.onUpLoadFileCancel()
                }
                dismiss()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val TAG = "UpLoadFileDialog"
        private var last_present: Int = 0
        private var total_size: Double = 0.toDouble()

        /**
         * The getter returns a PatchProxy-supplied value when supported, otherwise the stored
         * count; the setter can likewise skip storing.
         */
        internal var totalNum: Int = 0
            get() {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 838, arrayOf<Class<*>>(), Integer.TYPE)
                return if (result.isSupported) result.result as Int else field
            }
            set(totalNum) {
                if (PatchProxy.proxy(arrayOf<Any?>(totalNum), this, changeQuickRedirect, false, 839, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
                    return
                }
                field = totalNum
            }
    }
}
