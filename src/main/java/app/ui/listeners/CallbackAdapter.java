/*
 * Forwards calls from three listener interfaces, plus the public notifyOpened, to one target fixed
 * at construction. Each method casts target to the type it needs, so only the methods matching the
 * target's actual type may be called. The callbacks pass their arguments straight through and
 * return the target's own result.
 */
package app.ui.listeners;

import X1.z0_2;

import android.view.View;

import com.applovin.impl.e6_2;
import com.applovin.impl.r2_2;
import com.applovin.impl.u4_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;

import camera.compat.e0_2;

public final class CallbackAdapter implements ViewUtils.OnApplyWindowInsetsListener, Continuation, u4_2.b_2 {
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override // com.applovin.impl.u4_2.b_2
    public void a(boolean success, Object obj, Object obj2) {
        r2_2 response = (r2_2) obj;
        Exception exc = (Exception) obj2;
        e6_2.e((e6_2) this.target, success, response, exc);
    }

    public void notifyOpened() {
        e0_2 session = (e0_2) this.target;
        // The state check and the call that follows both run under the session's lock field a, so
        // the state cannot change between them; in any state other than OPENED nothing happens.
        synchronized (session.a) {
            if (session.j == e0_2.a_2.OPENED) {
                session.q(session.f);
            }
        }
    }

    @Override // com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
    public z0_2 onApplyWindowInsets(View view, z0_2 insets, ViewUtils.RelativePadding relativePadding) {
        return SearchView.g((SearchView) this.target, view, insets, relativePadding);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
    }
}
