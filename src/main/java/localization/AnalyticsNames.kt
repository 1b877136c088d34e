package localization

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale

/**
 * Names for analytics events, read in English whatever the user's language, so that events of
 * all languages match.
 */
object AnalyticsNames {
    @JvmStatic
    fun getInstance(): AnalyticsNames = this

    @JvmStatic
    fun getName(context: Context, @StringRes nameResId: Int): String {
        val configuration = Configuration(context.resources.configuration).apply { setLocale(Locale.ENGLISH) }
        return context.createConfigurationContext(configuration).getString(nameResId)
    }
}
