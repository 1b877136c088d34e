/*
 * Forwards each lifecycle start of the observed owner to ToastManager.handleStart, passing the
 * manager supplied at construction.
 */
package com.zenrolio.foundation.android.advertising.dynamicfeature

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import toast.ToastManager

internal class AdsDynamicFeatureManagerLifecycleObserver(
    private val manager: ToastManager,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        ToastManager.handleStart(manager)
    }
}
