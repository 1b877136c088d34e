/*
 * Lists which in-house banner to display: none, one of three fixed kinds, or a promotion for a
 * given app.
 */
package com.zenrolio.foundation.advertising.inhouse

internal sealed class BannerToShow {
    data object Nothing : BannerToShow()

    data object Purchase : BannerToShow()

    data object Subscribe : BannerToShow()

    data object BlackFriday : BannerToShow()

    class Promote(val app: LanviTecBannerApp) : BannerToShow()
}
