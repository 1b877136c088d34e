/*
 * Creates an animation spec for values of type T from a converter to animation vectors.
 */
package animation.spec;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.AnimationSpec;

public interface SpecProvider<T> {
    <V extends AnimationVector> AnimationSpec<V> createSpec(ConverterPair<T, V> converter);
}
