/*
 * Finds the view a binding attaches to. With contentId -1 it takes the first child of the target
 * activity's content frame; otherwise it looks up contentId in the activity passed in.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.ComponentActivity

internal class RootViewLocator(
    private val contentId: Int,
    private val target: ComponentActivity,
) : (Activity) -> View {
    override fun invoke(activity: Activity): View {
        // -1 means the first child of the content view is the binding root
        if (contentId == -1) {
            return ActivityCompat.requireViewById<ViewGroup>(target, android.R.id.content).getChildAt(0)
        } else {
            // requireViewById throws IllegalArgumentException when no view has this id.
            return ActivityCompat.requireViewById(activity, contentId)
        }
    }
}
