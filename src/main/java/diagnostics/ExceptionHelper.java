package diagnostics;

/**
 * Finds the exception that started a chain of wrapped exceptions.
 */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    /**
     * Follows the causes down to the innermost one; a cause that points back at its exception ends
     * the walk.
     */
    public static Throwable unwrap(Throwable th) {
        Throwable current = th;
        while (current.getCause() != null && current.getCause() != current) {
            current = current.getCause();
        }
        return current;
    }
}
