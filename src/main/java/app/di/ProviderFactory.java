/*
 * Wraps the app component's ServiceFactory for index i in DoubleCheck, so that provider creates
 * its service at most once.
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ProviderFactory {
    public static <T> Provider<T> createProvider(AppComponent appComponent, int i) {
        return DoubleCheck.provider(new AppComponent.ServiceFactory<T>(appComponent, i));
    }
}
