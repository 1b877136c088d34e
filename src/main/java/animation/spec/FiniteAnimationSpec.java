/*
 * Animation spec variant whose isInfinite default always reports false.
 */
package animation.spec;

public interface FiniteAnimationSpec<V extends AnimationVector> extends AnimationSpec<V> {

    @Override // animation.AnimationSpec
    default boolean isInfinite() {
        return false;
    }
}
