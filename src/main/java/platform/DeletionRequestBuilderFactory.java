/*
 * Returns a new, unconfigured measurement DeletionRequest builder on each call.
 */
package platform;

public final class DeletionRequestBuilderFactory {
    public static android.adservices.measurement.DeletionRequest.Builder create() {
        return new android.adservices.measurement.DeletionRequest.Builder();
    }
}
