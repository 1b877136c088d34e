/*
 * Shared collector that accepts every emitted value and discards it. It returns Unit at once
 * without suspending, so collecting into it only drives the upstream flow.
 */
package app.flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpFlowCollector implements FlowCollector<Object> {
    public static final NoOpFlowCollector INSTANCE;

    static {
        NoOpFlowCollector collector = new NoOpFlowCollector();
        INSTANCE = collector;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public Object emit(Object value, Continuation<? super Unit> $completion) {
        return Unit.INSTANCE;
    }
}
