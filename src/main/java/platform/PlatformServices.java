package platform;

import com.google.firebase.FirebaseApp;
import com.zenrolio.foundation.android.ApplicationDelegateBase;

import analytics.Analytics2;

/**
 * The Android implementation of the platform services. initialize() runs once from the
 * Application's onCreate and starts Firebase for the process, which the remote config, analytics
 * and crash reporting read afterwards.
 */
public class PlatformServices extends Analytics2 {

    public void initialize() {
        ApplicationDelegateBase application = ApplicationDelegateBase.getInstance();
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(application);
        }
    }
}
