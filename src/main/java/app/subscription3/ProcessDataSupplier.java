/*
 * Defers one of two calls until invoke runs, chosen by kind: kind 0 runs findPlanButton3 on the
 * held HorizontalPlansView, and any other kind passes the held ProcessDataManagerImpl to its
 * static b method.
 */
package app.subscription3;

import com.google.firebase.sessions.ProcessDataManagerImpl;

import functions.Callback2;

public final class ProcessDataSupplier implements Callback2 {
    public final int kind;
    public final Object value;

    public ProcessDataSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // functions.Callback2
    public final Object invoke() {
        if (this.kind != 0) {
            return ProcessDataManagerImpl.b((ProcessDataManagerImpl) this.value);
        }
        return HorizontalPlansView.findPlanButton3((HorizontalPlansView) this.value);
    }
}
