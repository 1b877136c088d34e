/*
 * Carries promo requests from the two policies to a collector through a one-slot channel exposed
 * as a flow.
 */
package app.promo

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class PromoEventProducer : PromoEventSource, PromoEvents {
    /**
     * While one event waits, a new one is dropped, and each event reaches only one collector.
     */
    private val events = Channel<PromoEvent>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    override fun showInterstitial(placement: String) {
        events.trySend(PromoEvent.Interstitial(placement))
    }

    override fun showSupportApp() {
        events.trySend(PromoEvent.SupportApp)
    }

    private val eventFlow = events
            .receiveAsFlow()

    override fun events(): Flow<PromoEvent> {
        return eventFlow
    }
}
