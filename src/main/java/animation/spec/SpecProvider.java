package animation.spec;

/**
 * Builds a vector-level spec for whichever vector type the converter uses.
 */
public interface SpecProvider<T> {
    <V extends AnimationVector> AnimationSpec<V> createSpec(ConverterPair<T, V> converter);
}
