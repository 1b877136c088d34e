package analytics;

import app.events.Logger;

import com.zenrolio.foundation.android.debug.DebugMenu;

/**
 * The process-wide analytics holder. The Application installs its platform services as the single
 * instance when it is constructed and gives it the composite logger in onCreate.
 */
public abstract class Analytics2 {
    public static Analytics2 platform;

    public Logger logger;

    public static Analytics2 getInstance() {
        return platform;
    }

    public static Analytics2 getPlatform() {
        return platform;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * The app runs in debug mode while its debug menu is enabled.
     */
    public boolean isDebugMode() {
        return DebugMenu.isEnabled();
    }
}
