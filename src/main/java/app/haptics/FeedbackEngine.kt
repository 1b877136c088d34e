/*
 * Holds the device vibrator, chooses one vibration strategy at construction and supplies the
 * executor that all haptic tasks share. The choice stays fixed for the engine's lifetime.
 */
package app.haptics

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.zenrolio.foundation.android.ApplicationDelegateBase
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asExecutor

internal class FeedbackEngine() {
    val vibrator: Vibrator? =
        ApplicationDelegateBase.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    val feedback: VibratorFeedback = run<VibratorFeedback>{
        // A support result of 1 (VIBRATION_EFFECT_SUPPORT_YES) on API 30 and up picks
        // EffectVibrator. A null vibrator or an exception falls through to PredefinedVibrator on
        // API 26 and up, otherwise LegacyVibrator; for example, API 28 picks PredefinedVibrator.
        if (Build.VERSION.SDK_INT >= 30 && runCatching {
                Build.VERSION.SDK_INT >= 30 && vibrator != null && vibrator.areAllEffectsSupported(VibrationEffect.EFFECT_CLICK) == 1
            }.getOrDefault(false)) {
            return@run EffectVibrator(vibrator)
        }
        if (Build.VERSION.SDK_INT >= 26) {
            return@run PredefinedVibrator(vibrator)
        }
        return@run LegacyVibrator(vibrator)

    }
    // Single-threaded executor so feedback tasks run in submission order
    @OptIn(ExperimentalCoroutinesApi::class)
    val executor: Executor = Dispatchers.Default.limitedParallelism(1).asExecutor()
}
