/*
 * Callback invoked with no arguments when an operation completes.
 */
package callbacks;

public interface CompleteListener {
    void onComplete();
}
