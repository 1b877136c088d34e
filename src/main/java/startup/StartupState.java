package startup;

/**
 * When the process started, on the time.Clock scale; 0 until the first Application is constructed.
 */
public final class StartupState {
    public static long startTime;

    private StartupState() {
    }
}
