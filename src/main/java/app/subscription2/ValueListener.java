/*
 * Receives an int and a boolean with each change notice.
 */
package app.subscription2;

public interface ValueListener {

    void onValueChanged(int i, boolean z);
}
