/*
 * A function object that produces the horizontal button's view binding. PlanButtonHorizontal
 * passes itself in, so the binding is always built over that button's own inflated children
 * through ViewGroupBinder.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.view.ViewGroup
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonHorizontalBinding
import viewbinding.ViewGroupBinder

internal class PlanButtonHorizontalBindingFactory(
    private val viewGroup: ViewGroup
) : (ViewGroup) -> ViewPlanButtonHorizontalBinding {

    // Binds the captured view group, not the passed one
    override fun invoke(view: ViewGroup): ViewPlanButtonHorizontalBinding =
        ViewGroupBinder(ViewPlanButtonHorizontalBinding::class.java).bind(viewGroup)
}
