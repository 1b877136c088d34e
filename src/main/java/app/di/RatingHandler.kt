/*
 * Wraps one target object and serves three interfaces with it: a debug-menu click listener, a
 * Crashlytics breadcrumb source and a Firebase deferred handler. Each method casts target to the
 * type it needs. An instance therefore works only for the methods whose cast fits its target; the
 * others throw ClassCastException.
 */
package app.di

import androidx.fragment.app.r_2
import androidx.preference.Preference
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

class RatingHandler(val target: Any) : DebugMenu.PreferenceClickListener, BreadcrumbSource,
    Deferred.DeferredHandler<Any> {

    /**
     * target must be a RatingConfig. The dialog receives the result of copyWithDefaults rather
     * than target itself.
     */
    override fun onPreferenceClick(fragment: r_2, preference: Preference) {
        EmpowerRatingScreen.Companion.showRatingDialog(EmpowerRatingScreen.Companion, fragment,
            RatingConfig.copyWithDefaults(target as RatingConfig, null, 4194295),
            4)
    }

    override fun handle(deferred: Provider<Any>) {
        // target must be a CrashlyticsRemoteConfigListener here, and deferred is passed on
        // unchanged.
        RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, deferred)
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        // handler may be null; it is passed on unchanged together with target, which must be an
        // AnalyticsDeferredProxy.
        AnalyticsDeferredProxy.c(target as AnalyticsDeferredProxy, handler)
    }
}
