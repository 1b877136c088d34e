/*
 * Static helper that returns a fresh ContextParams.Builder on each call.
 */
package app.views;

import android.content.ContextParams;

public final class ContextParamsFactory {

    public static ContextParams.Builder newContextParamsBuilder() {
        return new ContextParams.Builder();
    }
}
