/*
 * The event-logging contract: only logEvent must be implemented, and the other hooks do nothing by
 * default.
 */
package app.events;

public interface Logger {

    default void logWarning(String tag, Throwable th) {
    }

    default void setCustomDimension(String str, String str2) {
    }

    void logEvent(Event event);

    default void logSessionState(String str) {
    }

    default void logException(Throwable th) {
    }

    default void logUserActivity(String str) {
    }
}
