/*
 * Base application class that owns the application-level component and injects the running
 * application into it once. The manager's supplier builds an AppComponent around this application
 * only when the component is first requested. onCreate triggers that request and injects before
 * calling the superclass, so injected fields are set by the time BaseApplication.onCreate runs.
 */
package app.di;

import com.zenrolio.pdfscanner.BaseApplication;
import com.zenrolio.pdfscanner.ScannerApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltScannerApplication extends BaseApplication implements GeneratedComponentManagerHolder {
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        /**
         * Builds the application's dependency graph the first time the component is asked for.
         */
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(HiltScannerApplication.this));
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag stops a second injection if onCreate runs again on the same instance.
        if (!injected) {
            // Set before injecting, so a call that re-enters onCreate during injection does not
            // inject twice.
            injected = true;
            ((ApplicationInjector) componentManager.generatedComponent()).inject((ScannerApplication) this);
        }
        super.onCreate();
    }
}
