/*
 * Called with an activity and its saved state, this keeps the window's keep-screen-on flag in step
 * with a boolean settings flow from the application's appStateHelper. Only ComponentActivity
 * instances are handled. Collection runs in the activity's lifecycleScope, so it ends when that
 * scope is cancelled.
 */
package app.di

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.zenrolio.pdfscanner.ScannerApplication
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class KeepScreenOnActivityCallback(private val application: ScannerApplication) : (Activity, Bundle?) -> Unit {
    override fun invoke(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? ComponentActivity)?.let { componentActivity ->
            componentActivity.lifecycleScope.launch {
                // Every emission re-applies the flag, so toggling the setting takes effect while
                // the activity is showing.
                application.appStateHelper.getSettingsFlow()
                    .onEach { keepScreenOn ->
                        // 128 is FLAG_KEEP_SCREEN_ON
                        componentActivity.window.run {
                            if (keepScreenOn) addFlags(128) else clearFlags(128)
                        }
                    }
                    .launchIn(this)
            }
        }
    }
}
