/*
 * A base logger that checks an event against each registered filter in list order, and hands it to
 * dispatchEvent only if every filter accepts it.
 */
package app.events;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class FilteringLogger implements Logger {

    public static final AcceptAllFilter ACCEPT_ALL = new AcceptAllFilter();
    /**
     * Empty at first, so every event is dispatched until a filter is added.
     */
    public final ArrayList filters = new ArrayList();

    @Override
    public final void logEvent(Event event) {
        Iterator it = this.filters.iterator();
        while (it.hasNext()) {
            if (!((EventFilter) it.next()).accept(event)) {
                return;
            }
        }

        dispatchEvent(event);
    }

    public abstract void dispatchEvent(Event event);
}
