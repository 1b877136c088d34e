/*
 * Holds the separator and background colors, the separator thickness in pixels and the separator
 * position for a banner container; @JvmOverloads lets Java callers omit trailing arguments.
 */
package ads.banner

import androidx.annotation.ColorInt
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter

internal data class BannerAdContainerConfiguration @JvmOverloads constructor(

    @ColorInt val separatorColor: Int = -16777216,

    @ColorInt val backgroundColor: Int = -16777216,

    val separatorHeightPx: Int = PixelConverter.toPixels(1, 2),

    val separatorPosition: SeparatorPosition = SeparatorPosition.BOTTOM
)
