/*
 * Chooses its result by kind: kind 0 returns a new i0_2 built with 100 and 0, and any other kind
 * returns the shared z_2.b.
 */
package slider;

import animation.spec.i0_2;

import wc.z_2;

public final class StateFactorySupplier implements Ub.a_2 {
    public final int kind;

    public StateFactorySupplier(int kind) {
        // Any kind other than 0 takes the default branch.
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new i0_2<>(100, 0, null, 6, null);
            default:
                return z_2.b;
        }
    }
}
