package app.di;

import com.zenrolio.pdfscanner.BaseApplication;
import com.zenrolio.pdfscanner.ScannerApplication;

import layout.measure.ValueListener;

public abstract class HiltScannerApplication extends BaseApplication implements ValueListener {
    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.e_2 componentManager = new dagger.hilt.android.internal.managers.e_2(new dagger.hilt.android.internal.managers.f_2() {
    });

    @Override
    public final Object getComponent() {
        return componentManager.a();
    }

    /**
     * The flag limits injection to one run. Injection happens before super.onCreate() so fields
     * are set when the base class starts. This object must be a ScannerApplication or the cast
     * throws.
     */
    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) componentManager.a()).inject((ScannerApplication) this);
        }
        super.onCreate();
    }
}
