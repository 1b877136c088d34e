package app.callbacks2

import androidx.camera.core.impl.DeferrableSurface
import app.listing.DocListView
import com.applovin.impl.c2_2
import com.applovin.impl.q3
import com.vungle.ads.internal.presenter.r_2
import com.vungle.ads.internal.ui.view.g_2
import W.k_2

/**
 * flags picks the cast for action and the call to make. Any unlisted value treats action as
 * DocListView.
 */
class DispatchRunnable (val action: Any, val flags: Int) : Runnable {
override fun run(){
when(flags){
0->(action as DeferrableSurface).b()
1->(action as k_2).b()
2->c2_2.E(action as c2_2)
3->(action as q3).notifyDataSetChanged()
4->r_2.e(action as r_2)
5->g_2.a(action as g_2)
else->{ val docListView=action as DocListView
docListView.selectionTracker.d()}
}
}
}
