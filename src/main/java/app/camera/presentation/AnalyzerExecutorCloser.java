/*
 * Shuts down the executor that CameraViewModel exposes when this Closeable is closed: running
 * tasks are interrupted, queued ones are dropped, and close waits up to five seconds for them to
 * end.
 */
package app.camera.presentation;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class AnalyzerExecutorCloser implements Closeable {
    public final CameraViewModel viewModel;

    public AnalyzerExecutorCloser(CameraViewModel cameraViewModel) {
        this.viewModel = cameraViewModel;
    }

    @Override
    public final void close() {
        CameraViewModel cameraViewModel = this.viewModel;
        ExecutorService executorService = cameraViewModel.getExecutor();
        try {
            executorService.shutdownNow();
            // If tasks outlast the five seconds, awaitTermination just returns false and close
            // returns anyway.
            executorService.awaitTermination(5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // The interrupt is logged and not rethrown, so it never escapes close.
            cameraViewModel.getLogger().error("AnalyzerExecutor", "Main thread was interrupted", e);
        }
    }
}
