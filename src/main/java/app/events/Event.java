/*
 * A named event holding a varargs parameter array. equals and hashCode both use the name plus the
 * array's elements compared one by one, and toString renders them for logs.
 */
package app.events;

import extractors.DebugVersionExtractor;

import java.util.Arrays;

public class Event {

    public final String name;
    public final EventParam<?>[] parameters;

    public Event(String name, EventParam<?>... params) {
        this.name = name;
        // The array is stored as passed, so a caller who changes it later also changes this
        // event's equality and hash.
        this.parameters = params;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }

        Event event = (Event) o;
        return name.equals(event.name) && Arrays.equals(parameters, event.parameters);
    }

    @Override
    public final int hashCode() {
        // Matches equals: equal names and parameter arrays that are equal element by element give
        // equal hashes.
        return Arrays.hashCode(parameters) + (name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        EventParam<?>[] eventParamArr = this.parameters;
        String parameters = "";
        // With no parameters the suffix stays empty instead of showing an empty list.
        if (eventParamArr.length > 0) {
            parameters = " " + Arrays.asList(eventParamArr);
        }

        return DebugVersionExtractor.appendBoth(new StringBuilder("Event: "), this.name, parameters);
    }
}
