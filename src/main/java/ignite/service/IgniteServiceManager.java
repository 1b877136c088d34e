/*
 * Holds the service API, a listener, and a callbacks object that is tied back to this manager.
 */
package ignite.service;

import callbacks.IgniteCallbacks;
import listeners.IgniteListener;
import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

public final class IgniteServiceManager {
    public IgniteListener listener;
    public IgniteCallbacks callbacks;
    public IIgniteServiceAPI serviceApi;

    public IgniteServiceManager(IIgniteServiceAPI igniteServiceAPI, IgniteListener igniteListener) {
        this.listener = igniteListener;
        // The callbacks object receives this manager before serviceApi is assigned, so serviceApi
        // is still null while the IgniteCallbacks constructor runs.
        this.callbacks = new IgniteCallbacks(this);
        this.serviceApi = igniteServiceAPI;
    }
}
