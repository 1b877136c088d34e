package localization

import android.content.Context
import android.content.ContextWrapper

/**
 * The base context of an activity whose locale was overridden (see BaseActivity.attachBaseContext).
 * [language] is the override chosen in the debug menu, null for the system locale.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        @JvmStatic
        var language: String? = null
    }
}
