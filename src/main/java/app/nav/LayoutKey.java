/*
 * Contract for navigation keys: the layout to inflate and the transition to animate.
 */
package app.nav;

public interface LayoutKey {
    int getLayoutId();

    KeyTransition getTransition();
}
