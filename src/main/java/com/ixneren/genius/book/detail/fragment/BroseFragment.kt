/*
 * Shows one note's picture or video full screen. newInstance stores the note id in the arguments,
 * and onCreate reads it back. onViewCreated looks the note up in the current book and fills the
 * photo view: the image for type 19, or a video thumbnail with a visible play icon for type 18.
 * Tapping the picture closes the hosting activity, and tapping the play icon opens
 * SysVideoBrowserActivity for the note's resource path.
 */
package com.ixneren.genius.book.detail.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixneren.genius.base.ReaderBaseApplication
import com.ixneren.genius.base.entity.GeniusNoteInfo
import com.ixneren.genius.book.detail.R
import com.ixneren.genius.book.detail.activity.SysVideoBrowserActivity
import com.ixneren.genius.manager.GeniusNoteManager
import com.ixneren.genius.utils.GeniusBookUtil
import com.ixneren.genius.utils.MediaUtil
import com.ixneren.pdflib.photoview.PhotoView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.frag_browse.*
import java.io.File

/**
 * 摘要：浏览笔记中的图片或视频Fragment
 */
class BroseFragment : Fragment(), View.OnClickListener {
    /**
     * Null when the fragment has no arguments; otherwise the value stored by newInstance, or 0
     * when the key is absent.
     */
    private var noteId: Long? = null
    private var geniusNoteInfo: GeniusNoteInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 946, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)

        noteId = arguments?.getLong("noteId")
    }

    @SuppressLint("WrongViewCast")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 947, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View?
        } else {
            // The synthetic pv_browse and iv_play references used later resolve against this
            // inflated view, so they work only from onViewCreated on.
            return inflater!!.inflate(R.layout.frag_browse, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 948, arrayOf<Class<*>>(View::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        val book_Id = GeniusBookUtil.currentBookItem.book_id
        // The lookup pairs the book held by GeniusBookUtil with the note id. A null result leaves
        // both views as the layout defines them, though the click listeners are still set.
        geniusNoteInfo = GeniusNoteManager.queryGeniusNoteInfosByAnnotationId(book_Id, noteId)

        // The elvis binds before ==, so a missing note or type compares as 0 and matches neither
        // branch.
        if (geniusNoteInfo?.getType() ?: 0 == 19) {
            pv_browse.visibility = View.VISIBLE
            iv_play.visibility = View.INVISIBLE
            val noteResPathtag = geniusNoteInfo?.getResPath() ?: ""
            if (!TextUtils.isEmpty(noteResPathtag)) {
                pv_browse.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
                // Paths starting with http go to the view as a remote URI. Any other path is read
                // as a local file, and animated images such as GIFs play automatically.
                if (geniusNoteInfo?.getResPath()!!.startsWith("http")) {
                    pv_browse.setImageURI(Uri.parse(geniusNoteInfo?.getResPath() ?: ""))
                } else {
                    val controller = Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.fromFile(File(geniusNoteInfo?.getResPath() ?: "")))
                            .setAutoPlayAnimations(true) //设置自动播放动画，类似Gif
                            .build()
                    pv_browse.controller = controller
                }
            }
        } else if (geniusNoteInfo?.getType() ?: 0 == 18) {
            pv_browse.visibility = View.VISIBLE
            iv_play.visibility = View.VISIBLE

            val path: String = geniusNoteInfo?.getResPath() ?: ""
            // Only a still thumbnail is shown here; the play icon drawn on top starts the real
            // playback.
            val bitmap = MediaUtil.createVideoThumbnail(path, 1, 210)
            pv_browse.setImageBitmap(bitmap)
        }
        pv_browse.setOnClickListener(this)
        iv_play.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 949, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        when (v.id) {
            R.id.pv_browse -> activity!!.finish()
            R.id.iv_play -> jumpToVideoLookUp(Uri.parse(geniusNoteInfo?.getResPath() ?: ""))
        }
    }

    /* 跳转到播放视频 */
    fun jumpToVideoLookUp(uri: Uri) {
        if (PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 950, arrayOf<Class<*>>(Uri::class.java), Void.TYPE).isSupported) {
            return
        }
        // The target class is bound through the application context, but the launch goes through
        // the hosting activity, so nothing starts while the fragment has no activity.
        val intent = Intent().setClass(ReaderBaseApplication.getInstance(), SysVideoBrowserActivity::class.java)
        intent.setDataAndType(uri, "video/*")
        activity?.startActivity(intent)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 951, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        super.onDestroy()
    }

    //回收Bitmap
    fun releaseImageViewResouce(imageView: PhotoView?) {
        // Recycles the bitmap behind the view only when its drawable is a BitmapDrawable whose
        // bitmap is not already recycled. A null view or any other drawable is left as is, and a
        // recycled bitmap must not be drawn again.
        if (PatchProxy.proxy(arrayOf<Any?>(imageView), this, changeQuickRedirect, false, 952, arrayOf<Class<*>>(PhotoView::class.java), Void.TYPE).isSupported) {
            return
        }
        if (imageView == null) return
        val drawable = imageView.drawable
        if (drawable != null && drawable is BitmapDrawable) {
            val bmp = drawable.bitmap
            if (bmp != null && !bmp.isRecycled) {
                bmp.recycle()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Puts note_id under the noteId key that onCreate reads. A null id throws at the !! before
         * the fragment is returned.
         */
        fun newInstance(note_id:Long?): BroseFragment {
            val result = PatchProxy.proxy(arrayOf<Any?>(note_id), this, changeQuickRedirect, false, 955, arrayOf<Class<*>>(Long::class.javaObjectType), BroseFragment::class.java)
            if (result.isSupported) {
                return result.result as BroseFragment
            }

            return BroseFragment().apply {
                val args = Bundle()
                args.putLong("noteId",note_id!!)
                arguments = args
            }
        }
    }
}
