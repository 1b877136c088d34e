/*
 * A name and value pair attached to events, compared on both fields and printed as {name: value}.
 */
package app.events;

import java.util.Objects;

public final class EventParam<T> {

    public final String name;
    public final T value;

    public EventParam(String str, T t) {
        this.name = str;
        this.value = t;
    }

    /**
     * Boxes the int. Note that the value comes first and the name second, the reverse of the
     * constructor's order.
     */
    public static EventParam of(int i, String str) {
        return new EventParam(str, Integer.valueOf(i));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventParam)) {
            return false;
        }
        EventParam eventParam = (EventParam) obj;
        // value must be non-null here, since value.equals is called on it directly; hashCode and
        // toString both accept a null value.
        return this.name.equals(eventParam.name) && this.value.equals(eventParam.value);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.value);
    }

    @Override
    public final String toString() {
        T t = this.value;
        String str = this.name;
        String valueOf = String.valueOf(t);
        return "{" + str + ": " + valueOf + "}";
    }
}
