/*
 * Executor that runs each task at once on the calling thread, so any exception reaches the caller.
 */
package platform;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
