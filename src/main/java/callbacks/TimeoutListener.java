package callbacks;

public interface TimeoutListener {
    /**
     * Called with no arguments when the observed operation did not finish in time.
     */
    void onTimeout();
}
