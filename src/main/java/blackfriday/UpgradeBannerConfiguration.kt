/*
 * Holds the drawable and colour resource ids that style an upgrade banner, its text and its
 * button.
 */
package blackfriday

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class UpgradeBannerConfiguration(
    @param:DrawableRes val iconResId: Int,
    @param:ColorRes val backgroundColorResId: Int,
    @param:ColorRes val textColorResId: Int,
    @param:ColorRes val buttonTextColorResId: Int,
    @param:ColorRes val buttonBackgroundColorResId: Int
)
