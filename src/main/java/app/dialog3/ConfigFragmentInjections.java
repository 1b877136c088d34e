/*
 * A static helper that stores the given ProgressCounter2 in a ProgressDialog's progressCounter
 * field, replacing any earlier value.
 */
package app.dialog3;

import app.core.utils.ProgressCounter2;

import javax.inject.Provider;

public final class ConfigFragmentInjections {
    public ConfigFragmentInjections(Provider<ProgressCounter2> progressCounterProvider) {
    }

    public static void injectSession(ProgressDialog progressDialog,
            ProgressCounter2 progressCounter) {
        progressDialog.progressCounter = progressCounter;
    }
}
