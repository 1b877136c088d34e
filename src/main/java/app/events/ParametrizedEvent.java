/*
 * An Event subtype with a name and parameters that adds no state or behavior.
 */
package app.events;

public class ParametrizedEvent extends Event {

    public ParametrizedEvent(String name, EventParam<?>... params) {
        super(name, params);
    }
}
