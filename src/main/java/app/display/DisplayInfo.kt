/*
 * Captures the real display size in pixels once, at construction, from the default display. Width
 * and height are open so subclasses can report other bounds.
 */
package app.display

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat

open class DisplayInfo(
    val context: Context
) {
    /**
     * Construction fails with an error if WindowManager is unavailable.
     */
    val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java) ?: error("The service WindowManager could not be retrieved.")
    val metrics = DisplayMetrics()

    init {
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(metrics)
    }

    open val width: Int
        get() = metrics.widthPixels

    open val height: Int
        get() = metrics.heightPixels
}
