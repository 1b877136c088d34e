/*
 * Forwards only InteractionEvent values to the wrapped collector and drops everything else, which
 * lets EventFlow expose a typed view of a shared untyped stream.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import kotlinx.coroutines.flow.FlowCollector

internal class EventFlowCollector(
    private val collector: FlowCollector<InteractionDialog.InteractionEvent>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is InteractionDialog.InteractionEvent) {
            collector.emit(value)
        }
    }
}
