/*
 * Scope given to pointer handlers: a Density that also offers the event scope, a timeout value,
 * the view configuration and dispatchEvent.
 */
package ui.input.pointer;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;

public interface PointerInputHandlerScope extends Density {
    PointerEventScope getScope();

    long getTimeoutMillis();

    Object dispatchEvent(PointerEvent pointerEvent, BaseContinuationImpl continuation);

    ViewConfiguration getViewConfiguration();

    default long getUnspecifiedSize() {
        return G0.h_2.c;
    }

    /**
     * The default runs the block at once with this scope and the continuation, ignoring
     * timeMillis.
     */
    default Object withTimeout(long timeMillis, Function2 function2, BaseContinuationImpl continuation) {
        return function2.invoke(this, continuation);
    }
}
