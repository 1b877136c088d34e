/*
 * An event filter that accepts every event, so it never stops dispatch.
 */
package app.events;

public final class AcceptAllFilter implements EventFilter {

    @Override
    public final boolean accept(Event event) {
        return true;
    }
}
