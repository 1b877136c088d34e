package purchases

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.pdfscanner.feature.iap.internal.IapInitializer

/**
 * Counts the fresh starts of the launcher activity down while the remove-ads offer is open; when the count runs
 * out, the remove-ads purchase screen opens over it once and the countdown starts again. (Written from its caller,
 * IapInitializer: the count of 5 is this file's choice, the original policy is not in the tree.)
 */
internal class RemoveAdsCountdownActivityCallbacks(
    private val dependencies: IapInitializer.IapDependencies,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (savedInstanceState != null || activity.javaClass != dependencies.launcherClass) return
        // Counts only while the remove-ads offer is open (billing on, nothing paid), as for the drawer's item.
        if (!app.store2.PurchaseClient.getInstance().inHouseConfiguration.isRemoveAdsActive()) return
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
