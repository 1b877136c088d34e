/*
 * When invoked with a lifecycle owner, it sets an AnimationCallback over the fragment and bottom
 * bar as the bar's animation-update listener.
 */
package app.list

import androidx.lifecycle.LifecycleOwner
import app.camera2.CameraControlsView
import list.animation.AnimationCallback

class AnimationListenerBinder(private val bottomBar: CameraControlsView, private val fragment: ListFragment) : Function1<LifecycleOwner, Unit> {
    override fun invoke(owner: LifecycleOwner) {
        bottomBar.setOnAnimationUpdateListener(AnimationCallback(1, fragment, bottomBar))
    }
}
