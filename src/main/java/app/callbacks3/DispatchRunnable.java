/*
 * Holds a receiver, two arguments and a mode, and passes them to one of two static calls when run,
 * so that call can be queued and made later, for example on another thread.
 */
package app.callbacks3;

import com.applovin.impl.v2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.vungle.ads.internal.downloader.h_2;
import com.vungle.ads.internal.downloader.k_2;
import com.vungle.ads.internal.load.c_2;

public final class DispatchRunnable implements Runnable {

    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * 0 selects h_2.a; any other value selects v2_2.j, so the argument types must match the chosen
     * mode.
     */
    public final int mode;

    public DispatchRunnable(Object receiver, int mode, Object firstArg, Object secondArg) {
        this.mode = mode;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // mode picks which of the two deferred calls is made
        switch (mode) {
            case 0:
                h_2 task = (h_2) firstArg;
                c_2 loadRequest = (c_2) secondArg;
                h_2.a((k_2) receiver, task, loadRequest);
                return;
            default:
                v2_2.j((MaxAdReviewListener) receiver, (String) firstArg, (MaxAd) secondArg);
        }
    }
}
