/*
 * Builds a VectorSpec from a converter, using raw, unparameterized types.
 */
package animation.spec;

public interface SpecFactory<T> {
    VectorSpec createSpec(ConverterPair converter);
}
