package app.info

import android.text.TextUtils
import app.events.DurationRanges
import app.events.EventParam
import app.events.ParametrizedEvent
import com.zenrolio.foundation.android.ApplicationDelegateBase
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import json.internal.W_2
import json.internal.X_2
import S1.j_2
import S1.l_2
import wc.b_2

object  AppInfoUtils{
fun createParser(json: b_2, source: String):W_2{
return if (!json.a.o) W_2(source) else X_2(source)
}

/**
 * Null or empty app locales give j_2.b. Otherwise app locales come first, then system ones, and
 * nulls and duplicates are dropped in first-seen order.
 */
fun mergeLocales(appLocales: j_2?, systemLocales: j_2): j_2{
if (appLocales == null) {
return j_2.b
}
if (appLocales.a.a.isEmpty()) {
return j_2.b
}
val linkedHashSet = LinkedHashSet<Locale>()
// Both lists share one index range. For example, 2 app and 3 system locales give i 0..4, and i
// 2..4 maps to system 0..2.
for (i in 0 until appLocales.a.a.size() + systemLocales.a.a.size()) {
var locale: Locale?
if (i < appLocales.a.a.size()) {
locale = appLocales.a.a.get(i)
} else {
locale = systemLocales.a.a.get(i - appLocales.a.a.size())
}
if (locale != null) {
linkedHashSet.add(locale)
}
}
val list = j_2.b_2.a(linkedHashSet.toTypedArray() as Array<Locale?>)
return j_2(l_2(list))
}

fun getFirstInstalledVersion():String{
val mApplicationSettings=ApplicationDelegateBase.getInstance().userExperienceSettings
// A missing or empty stored value falls back to the running version name.
var fVal=mApplicationSettings.preferences.getStringValue("application.firstInstalledVersion")
if (TextUtils.isEmpty(fVal)) {
fVal=ApplicationDelegateBase.getInstance().getVersionName()
}
return fVal
}

fun getUserExperienceLevel():Int{
val mApplicationSettings=ApplicationDelegateBase.getInstance().userExperienceSettings
return mApplicationSettings.getLaunchCount()
}

fun createMd5Digest():MessageDigest{
try {
return MessageDigest.getInstance("MD5")
} catch (e:NoSuchAlgorithmException) {
// MD5 is required on every Java platform, so this only turns the checked exception into an
// unchecked one.
throw RuntimeException(e)
}
}

fun getPrevVersion():String?{
val mApplicationSettings=ApplicationDelegateBase.getInstance().userExperienceSettings
return mApplicationSettings.preferences.getString("application.prev_version",null)
}

fun getUpgradeDate():Long{
val mApplicationSettings=ApplicationDelegateBase.getInstance().userExperienceSettings
return mApplicationSettings.preferences.getLong("application.upgradeDate",0)
}

fun isFreshInstall():Boolean{
// No stored previous version counts as a fresh install.
return getPrevVersion()==null
}

fun createRatingReturnEvent(rating:Int,time:Long):ParametrizedEvent{
val millis= time
val timeRange= DurationRanges.getRangeLabel(time, DurationRanges.SlowDurationRange::class.java)
val params=arrayOf(EventParam.of(rating,"rating"),EventParam("time",millis),EventParam("timeRange",timeRange),)
return ParametrizedEvent("RatingEmpowerReturnAfterStoreOpen",* params)
}

fun createRatingShowEvent(prevRating:Int,iteration:String):ParametrizedEvent{
return ParametrizedEvent("RatingEmpowerShow",EventParam("iteration",iteration),EventParam.of(prevRating,"prev_rating"))
}

}
