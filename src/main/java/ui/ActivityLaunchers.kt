/*
 * Launches an activity result contract only when some activity can handle its intent; otherwise it
 * posts a short toast.
 */
package ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import com.zenrolio.foundation.android.ApplicationDelegateBase

@SuppressLint("StaticFieldLeak")
val context = ApplicationDelegateBase.getInstance()

fun <I> ActivityResultLauncher<I>.tryLaunchIntent(input: I) {
    val hasActivity = contract.createIntent(context, input).resolveActivity(context.packageManager) != null
    if (hasActivity) {
        launch(input)
    } else {
        // Duration 0 is Toast.LENGTH_SHORT, and the toast is shown on the main looper's thread.
        Handler(Looper.getMainLooper()).post(ToastRunnable(ApplicationDelegateBase.getInstance(), "No suitable activity found.", 0))
    }
}
