/*
 * Hands the deep-link import its activity and a backstack built only when first needed; resetting
 * navigation does nothing beyond closing the progress dialog.
 */
package app.activitynav

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.deeplink.DeepLinkNavigator
import app.dialog3.ProgressDialog
import com.zhuinden.simplestack.Backstack
import dagger.Lazy

/**
 * The deep-link import's navigation in the main activity.
 */
class ActivityNavigator(
    override val activity: Activity,
    override val backstack: Lazy<Backstack>,
) : DeepLinkNavigator {

    override fun resetNavigation() = hideProgress()

    override fun hideProgress() {
        // Needs a FragmentActivity, since any other activity makes this cast throw.
        ProgressDialog.dismiss((activity as FragmentActivity).supportFragmentManager)
    }
}
