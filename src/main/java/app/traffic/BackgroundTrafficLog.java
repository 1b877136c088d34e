package app.traffic;

import app.logging.LoggerFactory;
import app.logging.LogLevel;

public final class BackgroundTrafficLog {
    public static BackgroundTrafficLog instance;

    static {
        // Runs once when the class loads, and the returned logger is not kept.
        LoggerFactory.getLogger("BackgroundTrafficMonitor", LogLevel.Info);
    }

    /** Departures to other apps that the app itself started (the store, from the rating screen). */
    private int unknownBackgroundTraffic;

    /** The one log, made on first use. */
    public static BackgroundTrafficLog getInstance() {
        if (instance == null) {
            instance = new BackgroundTrafficLog();
        }
        return instance;
    }

    /** Counts one such departure and writes the count to the log. */
    public void recordUnknownBackgroundTraffic() {
        unknownBackgroundTraffic++;
        LoggerFactory.getLogger("BackgroundTrafficMonitor", LogLevel.Info)
                .info(unknownBackgroundTraffic, "Unknown background traffic recorded: %d");
    }
}
