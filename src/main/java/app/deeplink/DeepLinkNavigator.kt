package app.deeplink

import android.app.Activity
import com.zhuinden.simplestack.Backstack
import dagger.Lazy

/**
 * The navigation an import started from another app uses: the activity's backstack and its
 * progress dialog.
 */
interface DeepLinkNavigator {
    val activity: Activity

    val backstack: Lazy<Backstack>

    /** Closes the import's progress dialog before the import goes on to another screen or dialog. */
    fun resetNavigation()

    /** Closes the import's progress dialog when the import has ended. */
    fun hideProgress()
}
