/*
 * Declares one method, getResult, for types that can supply a result of type r_2.
 */
package app.callbacks;

public interface ResultSource<T> {
    androidx.camera.core.impl.r_2 getResult();
}
