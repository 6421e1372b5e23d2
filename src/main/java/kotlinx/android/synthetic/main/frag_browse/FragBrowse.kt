// The view accessors the Kotlin Android Extensions plugin would generate for layout frag_browse
// (the plugin does not run in this build): the views BroseFragment uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.frag_browse

import android.support.v4.app.Fragment
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixneren.genius.book.detail.R

val Fragment.pv_browse: SimpleDraweeView
    get() = view!!.findViewById<SimpleDraweeView>(R.id.pv_browse)!!

val Fragment.iv_play: ImageView
    get() = view!!.findViewById<ImageView>(R.id.iv_play)!!
