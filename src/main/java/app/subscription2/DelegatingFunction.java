/*
 * Holds one target object and picks a branch by kind on each invoke call. The default branch calls
 * the wrapped function and then always returns A_2.a.
 */
package app.subscription2;

import Fb.A_2;

import android.content.Context;

import com.zenrolio.foundation.android.userinteraction.subscription.view.StandardFeaturesCarousel;

public final class DelegatingFunction implements Ub.a_2 {

    public final int kind;
    /**
     * Its needed type depends on kind: a Context for kind 0 and an Ub.a_2 otherwise. A mismatch
     * fails with ClassCastException when invoke runs.
     */
    public final Object target;

    /**
     * The target comes first, then kind.
     */
    public DelegatingFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Kind 0 builds a carousel adapter for a context; any other kind forwards to a wrapped function.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                bc.l_2<Object>[] properties = StandardFeaturesCarousel.delegatedProperties;
                return new StandardFeaturesCarousel.FeatureAdapter((Context) this.target);
            default:
                ((Ub.a_2) this.target).invoke();
                return A_2.a;
        }
    }
}
