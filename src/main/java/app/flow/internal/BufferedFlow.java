/*
 * Declares a flow that can be re-buffered with a given context, capacity and overflow strategy. It
 * also has a static helper that fills in defaults and then delegates to buffer: each set bit in
 * mask replaces the matching argument with a fixed default before the call.
 */
package app.flow.internal;

import gc.E_2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface BufferedFlow<T> extends Flow<T> {
    Flow<T> buffer(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    final class Defaults {
        // Bits of mask select the default for context, capacity and overflow strategy.
        public static Flow bufferWithDefaults(BufferedFlow bufferedFlow, E_2 context, int capacity, BufferOverflow onBufferOverflow, int mask) {
            BufferOverflow overflow;
            // Bit 1 swaps the given context for the empty coroutine context. Bit 2 forces capacity
            // to -3 and bit 4 forces SUSPEND. For mask 6 the given context is kept, capacity
            // becomes -3 and overflow becomes SUSPEND.
            CoroutineContext bufferContext = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
            int bufferCapacity = capacity;
            if ((mask & 2) != 0) {
                bufferCapacity = -3;
            }
            if ((mask & 4) != 0) {
                overflow = BufferOverflow.SUSPEND;
            } else {
                overflow = onBufferOverflow;
            }
            return bufferedFlow.buffer(bufferContext, bufferCapacity, overflow);
        }
    }
}
