/*
 * Adapts one stored target to two callbacks: as a transform it applies a UnaryFunction to the
 * double and widens the Number result, and as a failure listener it passes the target string and
 * the exception to reportFetchError.
 */
package color

import callbacks.FailureListener
import com.zenrolio.foundation.advertising.admob.appopen.AdMobRemoteConfigAppOpenAdConfiguration
import functions.UnaryFunction

class AppOpenFailureHandler constructor(target: Any) :
    DoubleTransform,
    FailureListener {

    @JvmField
    val target = target

    override fun transform(v: Double): Double {
        // Only the callback that matches target's runtime type can be used; the other cast throws
        // ClassCastException.
        val target = target as UnaryFunction<Double, Number>
        return target.invoke(v).toDouble()
    }

    override fun onFailure(th: Exception) {
        val target = target as String
        AdMobRemoteConfigAppOpenAdConfiguration.reportFetchError(target, th)
    }
}
