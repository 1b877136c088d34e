/*
 * Same shape as ProcessDataSupplier: kind 0 runs findPlanButton3 on the held VerticalPlansView,
 * and any other kind passes the held ProcessDataManagerImpl to its static a method.
 */
package app.subscription3;

import com.google.firebase.sessions.ProcessDataManagerImpl;

import functions.Callback2;

public final class ProcessDataSupplierTwo implements Callback2 {
    public final int kind;
    public final Object value;

    public ProcessDataSupplierTwo(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // functions.Callback2
    public final Object invoke() {
        if (this.kind != 0) {
            return ProcessDataManagerImpl.a((ProcessDataManagerImpl) this.value);
        }
        return VerticalPlansView.findPlanButton3((VerticalPlansView) this.value);
    }
}
