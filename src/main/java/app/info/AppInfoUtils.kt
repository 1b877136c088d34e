/*
 * Reads install and upgrade details from the application settings preferences and the launch
 * count, creates MD5 digests, and builds the two rating analytics events with their named
 * parameters. Every settings lookup fetches the settings afresh from
 * ApplicationDelegateBase.getInstance() rather than holding them.
 */
package app.info

import android.text.TextUtils
import app.events.DurationRanges
import app.events.EventParam
import app.events.ParametrizedEvent
import com.zenrolio.foundation.android.ApplicationDelegateBase
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object  AppInfoUtils{
fun getFirstInstalledVersion():String{
val mApplicationSettings=ApplicationDelegateBase.getInstance().settings
var fVal=mApplicationSettings.preferences.getString("application.firstInstalledVersion",null)
// Null and empty stored values both fall back to the running version name, so an unset key reports
// the current version.
if (TextUtils.isEmpty(fVal)) {
fVal=ApplicationDelegateBase.getInstance().getVersionName()
}
return fVal
}

fun getUserExperienceLevel():Int{
val mApplicationSettings=ApplicationDelegateBase.getInstance().settings
return mApplicationSettings.getLaunchCount()
}

fun createMd5Digest():MessageDigest{
try {
return MessageDigest.getInstance("MD5")
} catch (e:NoSuchAlgorithmException) {
// Wraps the checked lookup failure in an unchecked exception so that callers need no catch.
throw RuntimeException(e)
}
}

fun getPrevVersion():String?{
val mApplicationSettings=ApplicationDelegateBase.getInstance().settings
return mApplicationSettings.preferences.getString("application.prev_version",null)
}

fun getUpgradeDate():Long{
val mApplicationSettings=ApplicationDelegateBase.getInstance().settings
// Returns 0 when no upgrade date has been stored.
return mApplicationSettings.preferences.getLong("application.upgradeDate",0)
}

fun isFreshInstall():Boolean{
return getPrevVersion()==null
}

fun createRatingReturnEvent(rating:Int,time:Long):ParametrizedEvent{
val millis= time
// The raw time is sent as the time parameter and its SlowDurationRange label as timeRange, so the
// event carries both.
val timeRange= DurationRanges.getRangeLabel(time, DurationRanges.SlowDurationRange::class.java)
val params=arrayOf(EventParam.of(rating,"rating"),EventParam("time",millis),EventParam("timeRange",timeRange),)
return ParametrizedEvent("RatingEmpowerReturnAfterStoreOpen",* params)
}

fun createRatingShowEvent(prevRating:Int,iteration:String):ParametrizedEvent{
return ParametrizedEvent("RatingEmpowerShow",EventParam("iteration",iteration),EventParam.of(prevRating,"prev_rating"))
}

}
