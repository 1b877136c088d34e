/*
 * Narrows an untyped event flow to dialog interaction events: each collect subscribes to the
 * source and wraps the downstream collector in EventFlowCollector, which drops every other value.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventFlow(
    private val sharedFlow: Flow<Any>,
) : Flow<InteractionDialog.InteractionEvent> {

    override suspend fun collect(collector: FlowCollector<InteractionDialog.InteractionEvent>) {
        sharedFlow.collect(EventFlowCollector(collector))
    }
}
