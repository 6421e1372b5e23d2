/*
 * Shows the annotations on one book page as a swipeable pager, opened from a single annotation id.
 * onCreate finds that annotation in the current book and gathers the type 19 and type 18
 * annotations on its page. A missing annotation means page 0. It then sorts them and picks the
 * starting index. initView binds an adapter that makes one BroseFragment per entry and keeps the
 * postil caption in step with scrolling. The adapter and the listener both read the shared notes
 * list, so it must be filled before initView runs.
 */
package com.ixneren.genius.book.detail.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ixneren.genius.base.entity.GeniusNoteInfo
import com.ixneren.genius.base.v.GeniusBaseActivity
import com.ixneren.genius.book.detail.R
import com.ixneren.genius.book.detail.fragment.BroseFragment
import com.ixneren.genius.book.detail.view.MultiTouchViewPager
import com.ixneren.genius.manager.GeniusNoteManager
import com.ixneren.genius.utils.GeniusBookUtil

class NoteResBrowseActivity : GeniusBaseActivity() {

    private var noteid: String? = null
    private var notes: MutableList<GeniusNoteInfo>? = null
    private var index_start = 0


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_img_browse)

        // The "noteId" extra must be present and numeric, or the !! or toLong throws.
        noteid = intent.getStringExtra("noteId")
        var note = GeniusNoteManager.queryGeniusNoteInfosByAnnotationId(GeniusBookUtil.currentBookItem.book_id, noteid!!.toLong())
        notes = GeniusNoteManager.queryGeniusNoteInfosByType(GeniusBookUtil.currentBookItem.book_id, note?.pageIndex ?: 0, 19)
        // 18: video annotations on the same page
        var realNotes = GeniusNoteManager.queryGeniusNoteInfosByType(GeniusBookUtil.currentBookItem.book_id, note?.pageIndex ?: 0, 18)
        notes!!.addAll(realNotes)
        // If neither query returned anything, the activity finishes before the pager gets an
        // adapter.
        if (notes == null || notes!!.size < 1) {
            finish()
            return
        }
        // Sorts top to bottom, then left to right: points (50,10) and (20,10) share y, so (20,10)
        // comes first.
        notes!!.sortWith(compareBy({ it.point.y }, { it.point.x }))

        // If the opened annotation is not in the list, index_start stays 0 and the pager opens on
        // the first entry.
        if (notes!!.contains(note)) {
            index_start = notes!!.indexOf(note)
        }

        initView()
    }

    private fun initView() {
        findViewById<MultiTouchViewPager>(R.id.viewpager)!!.adapter = PictureBrosePagerAdapter(supportFragmentManager)
        findViewById<MultiTouchViewPager>(R.id.viewpager)!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // position is the leftmost visible page, so the caption changes while
                // dragging; a blank postil hides the caption.
                if (!TextUtils.isEmpty(notes!![position].postil)) {
                    findViewById<TextView>(R.id.tv_note_postil)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_note_postil)!!.text = notes!![position].postil
                } else {
                    findViewById<TextView>(R.id.tv_note_postil)!!.visibility = View.INVISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // This is set after the adapter is attached, so that the index refers to an existing page.
        findViewById<MultiTouchViewPager>(R.id.viewpager)!!.currentItem = index_start

    }

    private inner class PictureBrosePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Each page fragment receives only the annotation id.
            return BroseFragment.newInstance(notes!![position].annotationId)
        }

        override fun getCount(): Int {
            return notes!!.size
        }
    }
}
