package com.zenrolio.foundation.android.userinteraction.dialog

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import app.ActivityViews

/**
 * Looks up the view with the given [id] in the given [activity].
 *
 * @param activity The activity that contains the view.
 * @param id The id of the view to look up.
 */
public class ActivityViewLookupThird(
    private val activity: Activity,
    @param:IdRes private val id: Int,
) : () -> View {

    /**
     * Resolution is deferred to each call, so construction does not depend on the activity's views
     * being present yet.
     */
    override fun invoke(): View = ActivityViews.requireViewById(activity, id)
}
