package app.cameranav

import com.zenrolio.pdfscanner.feature.crop.CropScreenKey
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.StateChange
import dagger.Lazy
import navigation.Navigator

/**
 * The camera screen's moves; the backstack is fetched on each call, not at construction.
 */
class CameraNavigator(private val lazyBackstack: Lazy<Backstack>) : Navigator {

    fun close() {
        lazyBackstack.get().goBack()
    }

    /** The camera screen is replaced by the crop screen, so back from crop skips the camera. */
    fun navigateForward() {
        lazyBackstack.get().replaceTop(CropScreenKey, StateChange.FORWARD)
    }
}
