package app.callbacks2

import app.listing.DocListView

/**
 * Posted by the documents list after its items change (flags 6). R8 had merged CameraX, AppLovin
 * and Vungle runnables (flags 0 to 5) into this class; those branches are left out.
 */
class DispatchRunnable (val action: Any, val flags: Int) : Runnable {
override fun run(){
when(flags){
else->{ val docListView=action as DocListView
docListView.selectionTracker.d()}
}
}
}
