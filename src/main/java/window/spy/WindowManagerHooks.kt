/*
 * Reaches android.view.WindowManagerGlobal by reflection, and each value resolves lazily on first
 * use without synchronization. If the class is missing, a warning is logged and the class becomes
 * null, so the instance and the mViews field are null too.
 */
package window.spy

import android.util.Log

object WindowManagerHooks {

    val windowManagerGlobalClass by lazy(LazyThreadSafetyMode.NONE) {
        try {
            Class.forName("android.view.WindowManagerGlobal")
        } catch (e: Throwable) {
            Log.w("WindowManagerSpy", e)
            null
        }
    }

    val windowManagerGlobalInstance by lazy(LazyThreadSafetyMode.NONE) {
        windowManagerGlobalClass?.getMethod("getInstance")?.invoke(null)
    }

    val mViewsField by lazy(LazyThreadSafetyMode.NONE) {
        windowManagerGlobalClass?.getDeclaredField("mViews")?.apply {
            isAccessible = true
        }
    }
}
