package app.abtest;

import androidx.lifecycle.Lifecycle;

import callbacks.CompleteListener;

/**
 * The complete callback of an experiment fetch: it records that a fetch was attempted, so later
 * starts apply the stored values without fetching. (R8 had merged camera, ad-SDK and toolbar
 * lambdas into this class; those branches are left out.)
 */
public final class MultiCallback implements CompleteListener {
    public final int kind;
    public final Object target;

    public MultiCallback(ExperimentSourceHolder target, Lifecycle.State event) {
        kind = 0;
        this.target = target;
    }

    public MultiCallback(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public void onComplete() {
        ((ExperimentSourceHolder) this.target).getStore().putBoolean("fetch_attempted", true);
    }
}
