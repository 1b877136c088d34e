/*
 * Callback that receives the remote config values once a result is available.
 */
package callbacks;

import remoteconfig.RemoteConfigValues;

public interface ResultCallback {
    void onResult(RemoteConfigValues remoteConfigValues);
}
