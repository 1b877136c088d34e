/*
 * Returns the root view to bind. For id -1 this is the first child of the owner's content frame;
 * for any other id it is the view with that id in the given activity, and it fails if that view is
 * absent.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat

internal class ViewFinder(
    private val id: Int,
    private val owner: Activity
) : (Activity) -> View {
    override fun invoke(activity: Activity): View =
        if (id == -1) {
            ActivityCompat.requireViewById<ViewGroup>(owner, android.R.id.content).getChildAt(0)
        } else {
            ActivityCompat.requireViewById(activity, id)
        }
}
