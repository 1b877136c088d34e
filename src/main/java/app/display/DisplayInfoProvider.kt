/*
 * Lazily creates one shared DisplayInfo from the application context, choosing
 * MaxWindowDisplayInfo on API 30 and above. Later calls return the cached instance.
 */
package app.display

import android.content.Context
import android.os.Build

object DisplayInfoProvider {

    var instance: DisplayInfo? = null

    fun getInstance(context: Context): DisplayInfo {
        var result = instance
        if (result != null) {
            return result
        }
        result = if (Build.VERSION.SDK_INT >= 30) {
            MaxWindowDisplayInfo(context.applicationContext)
        } else {
            DisplayInfo(context.applicationContext)
        }
        instance = result
        return result
    }
}
