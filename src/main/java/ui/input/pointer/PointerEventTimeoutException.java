/*
 * Single reusable CancellationException with an empty stack trace, shared as INSTANCE so throwing
 * it needs no new allocation or stack walk.
 */
package ui.input.pointer;

import java.util.concurrent.CancellationException;

public final class PointerEventTimeoutException extends CancellationException {
    public static final PointerEventTimeoutException INSTANCE = new PointerEventTimeoutException();

    // Shared instance, so no stack trace is captured.
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
