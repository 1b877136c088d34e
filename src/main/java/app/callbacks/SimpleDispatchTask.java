/*
 * Kind-switched Runnable with four branches. Kind 0 wraps the surface argument in a type 4
 * SurfaceEvent and hands it to a sink; kinds 1 and 2 call ad library helpers with a string; any
 * other kind passes a camera config to the target.
 */
package app.callbacks;

import android.util.Range;
import android.view.Surface;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.n2_2;
import com.applovin.impl.v2_2;

import pool.Sink;

public final class SimpleDispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SimpleDispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Range<Integer> range = CaptureSupport.DEFAULT_RANGE;
                Surface surface = (Surface) this.argument;
                ((Sink) this.target).accept(new SurfaceEvent(4, surface));
                return;
            case 1:
                MaxFullscreenAdImpl.s((MaxFullscreenAdImpl) this.target, (String) this.argument);
                return;
            case 2:
                v2_2.J((n2_2) this.target, (String) this.argument);
                return;
            default:
                androidx.camera.core.impl.w_2 config = (androidx.camera.core.impl.w_2) this.argument;
                ((androidx.camera.core.impl.w_2.d_2) this.target).a(config);
                return;
        }
    }
}
