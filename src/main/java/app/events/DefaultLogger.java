/*
 * Logs events, session states, custom dimensions and user activity as debug lines, and warnings as
 * warn lines, through a log named DefaultUsageLogger at debug level. Events reach dispatchEvent
 * only after the filters in FilteringLogger accept them. Each method checks the writer's enabled
 * flag before it writes anything. Exceptions and warning throwables are also printed as stack
 * traces.
 */
package app.events;

import app.logging.Log;
import app.logging.LogLevel;
import app.logging.LogWriter;
import app.logging.LoggerFactory;
import app.text3.TextUtils2;

public class DefaultLogger extends FilteringLogger {

    public final Log logger = LoggerFactory.getLogger("DefaultUsageLogger", LogLevel.Debug);

    @Override
    public final void dispatchEvent(Event event) {
        LogWriter writer = logger.writer;
        if (writer.debugEnabled) {
            writer.write("DEBUG", "%s: %s", "LogEvent", event);
        }
    }

    @Override
    public final void logSessionState(String state) {
        LogWriter writer = logger.writer;
        if (writer.debugEnabled) {
            // The key is the fixed text Task, and the state is the value.
            writer.write("DEBUG", "LogSessionState: %s=%s", "Task", state);
        }
    }

    @Override
    public final void setCustomDimension(String str, String str2) {
        LogWriter writer = logger.writer;
        if (writer.debugEnabled) {
            writer.write("DEBUG", "Custom dimension: %s=%s", str, str2);
        }
    }

    @Override
    public final void logUserActivity(String activity) {
        LogWriter writer = logger.writer;
        if (writer.debugEnabled) {
            writer.write("DEBUG", "Log user activity: %s", activity);
        }
    }

    @Override
    public final void logException(Throwable th) {
        // Printed through Throwable.printStackTrace to standard error, which bypasses the named
        // log and its level flags.
        th.printStackTrace();
    }

    @Override
    public final void logWarning(String str, Throwable th) {
        // This runs before the level check, so the description is built even when warnings are
        // disabled, and the stack trace prints in either case.
        String description = TextUtils2.describeThrowable(th);
        LogWriter writer = logger.writer;
        if (writer.warnEnabled) {
            writer.write("WARN", "%s: %s", str, description);
        }
        th.printStackTrace();
    }
}
