/*
 * Reads the screen's SubscriptionConfig from the activity's intent extras under the given key;
 * calling the instance with () does the read and throws IllegalStateException when the extra is
 * absent.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.app.Activity
import android.os.Parcelable
import androidx.core.content.IntentCompat
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig

internal class IntentConfigProvider(
    private val activity: Activity,
    private val key: String,
) {
    operator fun invoke(): SubscriptionConfig {
        activity.intent.let { intent ->
            check(intent.hasExtra(key)) { "Intent does not contain a value with the key: $key." }
            return IntentCompat.getParcelableExtra(activity.intent, key, Parcelable::class.java) as SubscriptionConfig
        }
    }
}
