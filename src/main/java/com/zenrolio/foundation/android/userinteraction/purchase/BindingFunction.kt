/*
 * Wraps an ActivityViewBinder as an (Activity) -> T function, so that each call simply hands the
 * activity to bindActivity.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.viewbinding.ActivityViewBinder

internal class BindingFunction<T : ViewBinding>(
    private val binder: ActivityViewBinder<T>
) : (Activity) -> T {
    override fun invoke(activity: Activity): T = binder.bindActivity(activity)
}
