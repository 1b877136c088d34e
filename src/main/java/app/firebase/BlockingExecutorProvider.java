/*
 * Firebase Provider whose get returns ExecutorsRegistrar.c() on every call and passes no
 * arguments.
 */
package app.firebase;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

public final class BlockingExecutorProvider implements Provider {

    @Override
    public final Object get() {
        return ExecutorsRegistrar.c();
    }
}
