/*
 * Defers one of two calls until invoke runs, chosen by kind: kind 0 runs findPlanButton2 on the
 * held HorizontalPlansView, and any other kind passes the held UuidGenerator to the static c
 * method of ProcessDataManagerImpl.
 */
package app.subscription3;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.google.firebase.sessions.UuidGenerator;

import functions.Callback2;

public final class UuidSupplier implements Callback2 {
    public final int kind;
    public final Object value;

    public UuidSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // functions.Callback2
    public final Object invoke() {
        if (this.kind != 0) {
            return ProcessDataManagerImpl.c((UuidGenerator) this.value);
        }
        return HorizontalPlansView.findPlanButton2((HorizontalPlansView) this.value);
    }
}
