package app.database2;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import functions.Function0;

import java.lang.reflect.Method;

/**
 * Looks up the method with the following signature on the return type of
 * getThreadSession; yields null when it cannot be found.
 * <p>
 * {@code beginTransaction(
 * int transactionMode,
 * SQLiteTransactionListener transactionListener,
 * int connectionFlags,
 * CancellationSignal cancellationSignal)
 * }
 */
public final class BeginTransactionMethodLookup implements Function0 {

    @Override
    public final Object invoke() {
        try {
            // Reuses the cached getThreadSession lookup; a null there makes this lookup null too.
            final Method getThreadSessionMethod =
                    (Method) ReflectionCache.threadSessionMethod.getValue();

            if (getThreadSessionMethod == null) {
                return null;
            }

            final Class<?> threadSessionClass = getThreadSessionMethod.getReturnType();
            if (threadSessionClass == null) {
                return null;
            }

            // Matches only a method declared on the session class itself, with exactly these four
            // parameter types in this order.
            return threadSessionClass.getDeclaredMethod(
                    "beginTransaction",
                    int.class,
                    SQLiteTransactionListener.class,
                    int.class,
                    CancellationSignal.class
            );

        } catch (Throwable e) {
            // Any lookup failure yields null instead of propagating.
            return null;
        }
    }
}
