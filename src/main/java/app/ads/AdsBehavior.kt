/*
 * Decides whether ads show from premium status and an app setting, and reports the banner height
 * from the activity's ad frame.
 */
package app.ads

import adcontrol.AdsPolicy
import android.app.Activity
import android.widget.FrameLayout
import app.purchase.InAppController
import app.settings.AppSettings
import com.zenrolio.pdfscanner.R

internal class AdsBehavior(
    private val activity: Activity,
    private val inAppController: InAppController,
) : AdsPolicy {

    override fun shouldShowAds(): Boolean {
        return !inAppController.isPremium && AppSettings.showAds
    }

    /**
     * Returns 0 for activities that are not AdsActivity. The !! throws if the layout lacks
     * adFrame.
     */
    override fun getBannerHeight(): Int {
        return if (activity is AdsActivity) {
            activity.findViewById<FrameLayout>(R.id.adFrame)!!.height
        } else {
            0
        }
    }
}
