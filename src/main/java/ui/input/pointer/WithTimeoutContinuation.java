/*
 * Holds the saved state of a suspended withTimeout call on a PointerEventHandlerCoroutine and
 * resumes it. When resumed, invokeSuspend stores the delivered result and sets the sign bit of
 * label while keeping its lower bits. It then calls handlerCoroutine.withTimeout again with this
 * object, passing 0L and null in place of the original arguments.
 */
package ui.input.pointer;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl$PointerEventHandlerCoroutine", f = "SuspendingPointerInputFilter.kt", l = 728, m = "withTimeout")
public final class WithTimeoutContinuation<T> extends ContinuationImpl {
    public Object result;
    public gc.K0_2 job;
    public int label;
    public final SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine<Object> handlerCoroutine;

    public WithTimeoutContinuation(SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine outer, BaseContinuationImpl completion) {
        super(completion);
        this.handlerCoroutine = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = (this.label | Integer.MIN_VALUE);
        return this.handlerCoroutine.withTimeout(0L, null, this);
    }
}
