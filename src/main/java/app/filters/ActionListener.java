/*
 * Extends the screen action set with one readiness callback, onReady.
 */
package app.filters;

import app.actions.ScreenActions;

public interface ActionListener extends ScreenActions {
    void onReady();
}
