package appnames

import android.content.Context
import lanvitec.CrossPromotionApp
import localization.AnalyticsNames

object AppNameProvider {
    /** The analytics name of the promoted app with this package, or the package itself. */
    @JvmStatic
    fun getAppName(context: Context, packageName: String): String =
        CrossPromotionApp.entries.firstOrNull { it.app.packageName == packageName }
            ?.let { AnalyticsNames.getName(context, it.app.analyticsName) } ?: packageName
}
