/*
 * Handles a scan tap on the main screen by logging it first. If the CAMERA permission is already
 * granted, it launches camera capture directly. Otherwise it hands off to ScanClickedContinuation,
 * and both paths run in viewModelScope.
 */
package app.list

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ScanClickHandler(
    private val viewModel: ListViewModel
) : () -> Unit {
    override fun invoke(): Unit = viewModel.run {
        analytics.trackEvent("MainScreenScanClick")
        // The permission is checked again on every tap, so a permission revoked later sends the
        // tap through the continuation path.
        if (ContextCompat.checkSelfPermission(permissionRequester.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            viewModelScope.launch { takeCameraImage() }
        } else {
            viewModelScope.launch { ScanClickedContinuation(viewModel).invoke(this) }
        }
    }
}
