/*
 * Narrows createSpec so that it returns a VectorAnimationSpec for any vector type.
 */
package animation.spec;

public interface VectorSpecProvider<T> extends AnimationSpecBase<T> {
    <V extends AnimationVector> VectorAnimationSpec<V> createSpec(ConverterPair<T, V> converter);
}
