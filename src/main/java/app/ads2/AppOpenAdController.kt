/*
 * Runs app-open ads through AppOpenAdManager, using a remote-config AdMob unit alongside an
 * AppOpenLanviTecAd. The constructor excludes the timer and sound recorder entries from the
 * in-house ads before any start. stop releases the manager.
 */
package app.ads2

import app.info.AppInfoUtils
import com.zenrolio.foundation.advertising.admob.appopen.AdMobRemoteConfigAppOpenAdConfiguration
import com.zenrolio.foundation.advertising.inhouse.appopen.AppOpenLanviTecAd
import com.zenrolio.foundation.advertising.inhouse.appopen.LanviTecAppOpenApp
import com.zenrolio.foundation.android.advertising.appopen.AppOpenAdManager

class AppOpenAdController : app.advertising.AppOpenAdController {

    init {
        AppOpenLanviTecAd.excludeApps(
            LanviTecAppOpenApp.TIMER,
            LanviTecAppOpenApp.SOUND_RECORDER
        )
    }

    override fun skipNextShow() = AppOpenAdManager.skipNextShow()

    override fun start() {
        // A fresh install with experience level 2 returns here and no ads start. A level of 3 or
        // more, or any install that is not fresh, reaches init.
        if (AppInfoUtils.isFreshInstall() && AppInfoUtils.getUserExperienceLevel() < 3) {
            return
        }

        AppOpenAdManager.init(
            AdMobRemoteConfigAppOpenAdConfiguration(
                adUnitId = "APP_OPEN_AD_UNIT_ID",
                remoteConfigKey = "appOpen_id"
            ),
            AppOpenLanviTecAd(true)
        )
    }

    override fun stop() = AppOpenAdManager.release()
}
