/*
 * Marker interface that adds no methods of its own to SpecProvider.
 */
package animation.spec;

public interface AnimationSpecBase<T> extends SpecProvider<T> {
}
