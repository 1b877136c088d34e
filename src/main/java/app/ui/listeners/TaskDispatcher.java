/*
 * Runnable that performs one of five actions picked by kind, each casting target to its own type.
 * Kind 3 carries the real logic: it logs that the camera was removed and, unless the camera is
 * already releasing or released, reports it closed with an error, moves it to RELEASING, resets
 * two helpers and then runs one final cleanup step.
 */
package app.ui.listeners;

import H.E_2;

import com.google.android.material.search.SearchView;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.executor.j_2;

import A.f_2;

import camera.compat.C_2;
import camera.compat.w_2;

public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SearchView.d((SearchView) this.target);
                return;
            case 1:
                AnalyticsClient.a((j_2) this.target);
                return;
            case 2:
                com.applovin.impl.adview.a_2.l((com.applovin.impl.adview.a_2) this.target);
                return;
            case 3:
                w_2 camera = (w_2) this.target;
                camera.v("Camera is removed. Updating state and cleaning up.", null);
                w_2.f_2 currentState = camera.e;
                w_2.f_2 releasing = w_2.f_2.RELEASING;
                // Skipping when the state is already RELEASING or RELEASED keeps a second removal
                // from repeating the teardown.
                if (currentState != releasing && camera.e != w_2.f_2.RELEASED) {
                    f_2 stateError = new f_2(8, null);
                    camera.g.a(E_2.a_2.CLOSED, stateError);
                    camera.G(releasing, stateError, true);
                    camera.i.a();
                    camera.M.a();
                    // A non-null k routes cleanup to s(); otherwise w() runs.
                    if (camera.k != null) {
                        camera.s();
                        return;
                    } else {
                        camera.w();
                        return;
                    }
                }
                return;
            default:
                ((C_2.d_2) this.target).i.c();
                return;
        }
    }
}
