package app.core.utils;

public interface ResultProvider {
    /**
     * Counts one more finished step.
     */
    void increment();
}
