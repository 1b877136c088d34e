package app.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.platform.FragmentHost
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks for the camera permission through the activity the host holds. A refusal after which the
 * system no longer shows its dialog (asked before, no rationale to show) is RATIONALE: the user has
 * to be sent to the app settings.
 */
class PermissionRequesterImpl(
    override val context: Context,
    private val counter: PermissionRequestCounterImpl,
    private val host: FragmentHost,
) : PermissionRequester {

    private val activity: FragmentActivity
        get() {
            return host.activity ?: error("No activity to ask for the permission.")
        }

    override fun shouldShowRationale(): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION)

    override suspend fun requestPermission(): PermissionStatus {
        if (ContextCompat.checkSelfPermission(context, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        }
        val askedBefore = counter.count > 0
        val showedRationale = shouldShowRationale()
        // The system shows no dialog any more: the answer is known without asking.
        if (askedBefore && !showedRationale) {
            return PermissionStatus.RATIONALE
        }
        counter.increment()
        val granted = suspendCancellableCoroutine { continuation ->
            lateinit var launcher: ActivityResultLauncher<String>
            launcher = activity.activityResultRegistry.register(
                REQUEST_KEY,
                ActivityResultContracts.RequestPermission(),
            ) { isGranted ->
                launcher.unregister()
                if (continuation.isActive) continuation.resume(isGranted)
            }
            continuation.invokeOnCancellation { launcher.unregister() }
            launcher.launch(PERMISSION)
        }
        return when {
            granted -> PermissionStatus.GRANTED
            else -> PermissionStatus.DENIED
        }
    }

    private companion object {
        const val PERMISSION = Manifest.permission.CAMERA
        const val REQUEST_KEY = "app.permissions.camera"
    }
}
