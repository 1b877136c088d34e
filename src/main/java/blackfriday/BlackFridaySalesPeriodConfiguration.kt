/*
 * Describes the banner for one sales period: its promotion, icon, text, discount and optional
 * gradient and colour styling, where every styling value defaults to null.
 */
package blackfriday

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.sales.Promotion2

data class BlackFridaySalesPeriodConfiguration @JvmOverloads constructor(
    val salesPeriod: Promotion2,
    @DrawableRes val iconResId: Int,
    @StringRes val textResId: Int = 2131951741,
    val discount: Int,
    val backgroundGradientColors: List<Int>? = null,
    val backgroundGradientPositions: List<Float>? = null,
    val blackFridayTextGradientColors: List<Int>? = null,
    val blackFridayTextGradientPositions: List<Float>? = null,
    @ColorInt val discountTextColor: Int? = null,
    val discountTextBackgroundGradientColors: List<Int>? = null,
    val discountTextBackgroundGradientPositions: List<Float>? = null,
)
