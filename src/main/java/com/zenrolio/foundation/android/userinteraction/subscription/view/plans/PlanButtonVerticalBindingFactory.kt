/*
 * A function object that produces the vertical button's view binding. PlanButtonVertical passes
 * itself in, so ViewGroupBinder always builds the binding over that button's own inflated
 * children.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.view.ViewGroup
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonVerticalBinding
import viewbinding.ViewGroupBinder

internal class PlanButtonVerticalBindingFactory(
    private val viewGroup: ViewGroup
) : (ViewGroup) -> ViewPlanButtonVerticalBinding {

    // Binds the captured view group, not the passed one
    override fun invoke(view: ViewGroup): ViewPlanButtonVerticalBinding =
        ViewGroupBinder(ViewPlanButtonVerticalBinding::class.java).bind(viewGroup)
}
