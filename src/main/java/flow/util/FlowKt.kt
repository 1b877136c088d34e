/*
 * wrap puts a flow in WrappedFlow with FlowPolicy.DEFAULT, and distinctIfNeeded adds
 * RCClassTransformer unless the descriptor is already distinct.
 */
package flow.util

import flow.DescribedFlow
import flow.internal.FlowPolicy
import flow.internal.RCClassTransformer
import flow.internal.WrappedFlow

inline fun <T> DescribedFlow<T>.wrap(): WrappedFlow<T> {
    return WrappedFlow(FlowPolicy.DEFAULT, this)
}

internal inline fun <T> DescribedFlow<T>.distinctIfNeeded(): DescribedFlow<T> {
    if (descriptor.isDistinct) {
        return this
    }
    return RCClassTransformer(this)
}
