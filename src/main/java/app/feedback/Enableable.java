/*
 * Declares a single query for whether the implementer is enabled.
 */
package app.feedback;

public interface Enableable {
    boolean isEnabled();
}
