/*
 * On API 30 and above, reports the maximum window bounds, queried on each access rather than
 * captured once.
 */
package app.display

import android.content.Context
import androidx.annotation.RequiresApi

@RequiresApi(30)
class MaxWindowDisplayInfo(context: Context) : DisplayInfo(context) {
    override val width: Int
        get() = windowManager.maximumWindowMetrics.bounds.width()

    override val height: Int
        get() = windowManager.maximumWindowMetrics.bounds.height()
}
