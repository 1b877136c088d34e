package purchases

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.pdfscanner.feature.iap.internal.IapInitializer

/**
 * Counts the fresh starts of the launcher activity down; when the count runs out, the remove-ads purchase screen
 * opens over it once and the countdown starts again.
 */
internal class RemoveAdsCountdownActivityCallbacks(
    private val dependencies: IapInitializer.IapDependencies,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (savedInstanceState != null || activity.javaClass != dependencies.launcherClass) return
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val left = preferences.getInt(KEY_LAUNCHES_LEFT, LAUNCHES) - 1
        preferences.edit().putInt(KEY_LAUNCHES_LEFT, if (left > 0) left else LAUNCHES).apply()
        if (left <= 0) {
            PurchaseActivity.launch(activity, dependencies.purchaseConfig)
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    private companion object {
        const val KEY_LAUNCHES_LEFT = "remove_ads_countdown_launches_left"
        const val LAUNCHES = 5
    }
}
