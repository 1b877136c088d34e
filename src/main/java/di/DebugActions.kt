package di

import androidx.fragment.app.FragmentActivity
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig

/**
 * Debug-menu action: shows the rating screen with the app's rating configuration, whatever its
 * show rules say.
 */
fun showRatingScreen(activity: FragmentActivity, config: RatingConfig) {
    EmpowerRatingScreen.showRatingDialog(activity, config.copy(alwaysShow = true))
}
