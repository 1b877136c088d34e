/*
 * Marks the given EditText as a handwriting delegate.
 */
package platform;

public final class HandwritingDelegateSetter {
    public static void enable(android.widget.EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }
}
