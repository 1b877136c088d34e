/*
 * Runs the main looper inside an endless loop so that a throwable from message handling can be
 * caught and inspected. The handler's classifiers are asked in order until one returns a label,
 * and the message is then folded into the stack trace. Labeled throwables go to the reporter, if
 * one is set, and looping resumes. Unlabeled ones set the exception flag in the launch tracker and
 * are rethrown, which ends this loop.
 */
package com.zenrolio.foundation.android;

import app.launch.AppLaunchTracker;
import app.logging.CompositeLogger;

import java.util.Iterator;

// Keeps the main looper running; exceptions with a known classification are reported and swallowed
public final class ExceptionLoopRunnable implements java.lang.Runnable {
    
    public final com.zenrolio.foundation.android.ZenrolioExceptionHandler handler;
    
    public ExceptionLoopRunnable(com.zenrolio.foundation.android.ZenrolioExceptionHandler handler) {
        super();
        this.handler = handler;
    }
    
    @Override
    public final void run() {
        while (true) {
            try {
                // Re-entering after a swallowed throwable carries on with the messages still
                // queued.
                android.os.Looper.loop();
            } catch (Throwable th) {
                Iterator it = this.handler.resolvers.iterator();
                String classify;
                // The first non-null label wins, and the remaining classifiers are not consulted.
                do {
                    if (!it.hasNext()) {
                        classify = null;
                        break;
                    }
                    classify = ((ExceptionClassifier) it.next()).classify(th);
                } while (classify == null);
                // Runs for both outcomes, so a rethrown throwable also carries the message frame.
                ZenrolioExceptionHandler.addMessageToStackTrace(th);
                if (classify != null) {
                    CompositeLogger reporter = this.handler.reporter;
                    if (reporter != null) {
                        reporter.logSessionState(classify);
                        reporter.logException(th);
                    }
                } else {
                    AppLaunchTracker configuration = this.handler.configuration;
                    if (configuration != null) {
                        configuration.preferences.putBoolean("application.exception_thrown", true);
                    }
                    // Runtime exceptions are rethrown unchanged; checked exceptions and Errors are
                    // wrapped in a RuntimeException.
                    if (th instanceof RuntimeException) {
                        throw (RuntimeException) th;
                    }
                    throw new RuntimeException(th);
                }
            }
        }
    }
}
