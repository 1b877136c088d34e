/*
 * Ignores the element and returns the running integer count plus one, so 4 becomes 5.
 */
package app.flow.internal;

import kotlin.jvm.functions.Function2;

public final class IncrementCounter implements Function2 {
    @Override
    public final Object invoke(Object index, Object element) {
        int intValue = (Integer) index;
        return intValue + 1;
    }
}
