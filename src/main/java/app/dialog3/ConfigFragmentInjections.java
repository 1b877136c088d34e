package app.dialog3;

import app.core.utils.ProgressCounter2;

import provider.Provider2;

public final class ConfigFragmentInjections {
    public ConfigFragmentInjections(Provider2<ProgressCounter2> progressCounterProvider) {
    }

    /**
     * Writes progressCounter directly and replaces any earlier counter.
     */
    public static void injectSession(ProgressDialog progressDialog,
            ProgressCounter2 progressCounter) {
        progressDialog.progressCounter = progressCounter;
    }
}
