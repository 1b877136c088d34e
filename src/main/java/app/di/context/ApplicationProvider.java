/*
 * Supplies the Application to the dependency graph by resolving it from the held Context. Each get
 * call repeats the lookup through DataStoreKt.findApplication and passes the result through
 * ViewBindings.checkNotNull before returning it.
 */
package app.di.context;

import di.Provider2;
import di.ViewBindings;

import app.config.DataStoreKt;

import android.app.Application;

public final class ApplicationProvider implements Provider2 {
    public final AppContextHolder contextHolder;

    public ApplicationProvider(AppContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    public static Application provideApplication(AppContextHolder holder) {
        Application application = DataStoreKt.findApplication(holder.context);
        ViewBindings.checkNotNull(application);
        return application;
    }

    @Override
    public final Object get() {
        return provideApplication(this.contextHolder);
    }
}
