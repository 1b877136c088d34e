/*
 * Paints a translucent dark scrim the height of the status-bar inset. While this composable is on
 * screen it also sets light bar icons and enforced navigation-bar contrast, and undoes both when
 * it leaves. SystemBarsRestorer wraps the same undo step as an object for callers that need a
 * DisposableEffectResult.
 */
package app.camera.widget

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun SystemBars() {
    // The scrim's height comes from the status-bar inset, so it collapses to zero when there is no
    // status bar.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Translucent scrim behind the status bar
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .background(color = Color(0x73000000), shape = RectangleShape)
        )

        val systemUiController = rememberSystemUiController()

        // Keyed on Unit, so the bar settings are applied once on entry and reverted only on
        // disposal, not on recomposition.
        DisposableEffect(Unit) {
            systemUiController.isNavigationBarContrastEnforced = true
            systemUiController.statusBarDarkContentEnabled = false
            // Dark navigation icons on API 29 and below, light ones above.
            systemUiController.navigationBarDarkContentEnabled = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q

            // Restores fixed values rather than whatever was set before entry.
            onDispose {
                systemUiController.isNavigationBarContrastEnforced = false
                systemUiController.statusBarDarkContentEnabled = true
                systemUiController.navigationBarDarkContentEnabled = true
            }
        }
    }
}

/**
 * Applies the same fixed restore values as the onDispose block in SystemBars; SystemUiEffectLambda
 * returns one of these for kind 0.
 */
class SystemBarsRestorer(
    private val controller: SystemUiController,
) : DisposableEffectResult {
    override fun dispose() {
        controller.isNavigationBarContrastEnforced = false
        controller.statusBarDarkContentEnabled = true
        controller.navigationBarDarkContentEnabled = true
    }
}
