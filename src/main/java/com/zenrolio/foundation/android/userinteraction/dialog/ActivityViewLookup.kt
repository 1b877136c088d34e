package com.zenrolio.foundation.android.userinteraction.dialog

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat as ActivityViews

/**
 * Looks up the view with the given [id] in the given [activity].
 *
 * @param activity The activity that contains the view.
 * @param id The id of the view to look up.
 */
public class ActivityViewLookup(
    private val activity: Activity,
    @param:IdRes private val id: Int,
) : () -> View {

    /**
     * The lookup runs on every call rather than at construction, so this can be created before the
     * view hierarchy exists.
     */
    override fun invoke(): View = ActivityViews.requireViewById(activity, id)
}
