package rating

import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig

/**
 * Implemented by the Application: supplies the rating screen's configuration.
 */
interface RatingConfigProvider {
    val ratingConfig: RatingConfig
}
