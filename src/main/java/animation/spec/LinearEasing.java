/*
 * Identity easing whose transform returns its input unchanged, shared through one INSTANCE.
 */
package animation.spec;

public final class LinearEasing implements FloatEasing {
    public static final LinearEasing INSTANCE = new LinearEasing();

    @Override // animation.FloatEasing
    public final float transform(float f) {
        return f;
    }
}
