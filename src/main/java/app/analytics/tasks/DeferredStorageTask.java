/*
 * A Runnable that carries a target, a key, an attribute map and one more argument. When run, it
 * hands all four to one of two static methods, and the variant fixed at construction picks which
 * one.
 */
package app.analytics.tasks;

import com.applovin.impl.sdk.EventServiceImpl;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.List;
import java.util.Map;

public final class DeferredStorageTask implements Runnable {
    public final int variant;
    public final Map attributes;
    public final Object callback;
    public final String key;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // Variant 0 casts target to UserMetadata and the last argument to List. Any other value
        // casts target to EventServiceImpl and that argument to Map. A wrong type throws
        // ClassCastException when the task runs, not when it is built.
        switch (this.variant) {
            case 0:
                UserMetadata.b((UserMetadata) this.target, this.key, this.attributes, (List) this.callback);
                return;
            default:
                Map map = this.attributes;
                EventServiceImpl.b((EventServiceImpl) this.target, this.key, map, (Map) this.callback);
                return;
        }
    }

    public DeferredStorageTask(Object target, String key, Map attributes, Object callback, int variant) {
        this.variant = variant;
        this.target = target;
        this.key = key;
        this.attributes = attributes;
        this.callback = callback;
    }
}
