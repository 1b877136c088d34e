/*
 * Supplies two functions: one turns a value into an animation vector, the other turns it back.
 */
package animation.spec;

import androidx.compose.animation.core.AnimationVector;

import kotlin.jvm.functions.Function1;

public interface ConverterPair<T, V extends AnimationVector> {
    Function1<V, T> convertFromVector();

    Function1<T, V> convertToVector();
}
