/*
 * A predicate that FilteringLogger checks; returning false stops dispatch.
 */
package app.events;

public interface EventFilter {
    boolean accept(Event event);
}
