/*
 * Adapts an ActivityViewBinder into a plain function from Activity to binding, so a property
 * delegate can call bindActivity on demand.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.viewbinding.ActivityViewBinder

internal class BindingFactory<T : ViewBinding>(
    private val activityViewBinder: ActivityViewBinder<T>,
) : (Activity) -> T {
    override fun invoke(activity: Activity): T {
        return activityViewBinder.bindActivity(activity)
    }
}
