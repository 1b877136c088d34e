/*
 * Acts as a function from a group to a price button view binding, creating a new binder on each
 * call and binding the group captured at construction.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.view.ViewGroup
import binding.ViewBindingBinder
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPriceButtonBinding

internal class BindingFactory(
    private val group: ViewGroup
) : (ViewGroup) -> ViewPriceButtonBinding {

    // Binds the captured group rather than the argument
    override fun invoke(viewGroup: ViewGroup): ViewPriceButtonBinding =
        ViewBindingBinder(ViewPriceButtonBinding::class.java).bind(group)
}
