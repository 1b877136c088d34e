/*
 * The constructor creates an ArrayList and keeps no reference to it; the class has no fields.
 */
package app.async;

import java.util.ArrayList;

public class ArrayListHelper {
    public ArrayListHelper() {
        new ArrayList();
    }
}
