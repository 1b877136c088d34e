/*
 * A single function object whose kind selects what it does. Kind 0 applies the SystemBars settings
 * to a SystemUiController and returns a SystemBarsRestorer that reverts them. Any other kind
 * builds a SubscriptionViewModel from a SubscriptionFragment's config.
 */
package app.camera.widget

import android.os.Build
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel
import com.google.accompanist.systemuicontroller.SystemUiController

class SystemUiEffectLambda (
    private val payload: Any,
    private val kind: Int,
): (Any) -> Any {
    override fun invoke(event: Any): Any {
        return when (kind) {
            0 -> {
                // The payload must match the kind, or this cast throws ClassCastException.
                val controller = payload as SystemUiController
                controller.isNavigationBarContrastEnforced = true
                controller.statusBarDarkContentEnabled = false
                controller.navigationBarDarkContentEnabled = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                SystemBarsRestorer(controller)
            }
            else -> {
                SubscriptionViewModel((payload as com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment).config)
            }
        }
    }
}
