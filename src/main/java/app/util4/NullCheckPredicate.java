/*
 * Predicate returning Boolean true exactly when its argument is null.
 */
package app.util4;

import kotlin.jvm.functions.Function1;

public final class NullCheckPredicate implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return obj == null;
    }
}
