/*
 * A named event with parameters that adds nothing to ParametrizedEvent beyond its own type.
 */
package app.events;

public class CustomEvent extends ParametrizedEvent {

    public CustomEvent(String name, EventParam<?>... params) {
        super(name, params);
    }
}
