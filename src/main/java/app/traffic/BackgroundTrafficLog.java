package app.traffic;

import app.logging.LoggerFactory;
import app.logging.LogLevel;

public final class BackgroundTrafficLog {
    public static BackgroundTrafficLog instance;

    static {
        // Runs once when the class loads, and the returned logger is not kept.
        LoggerFactory.getLogger("BackgroundTrafficMonitor", LogLevel.Info);
    }
}
