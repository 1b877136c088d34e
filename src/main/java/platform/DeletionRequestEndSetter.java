/*
 * Sets the end instant on a measurement deletion request builder and returns the setter's result.
 */
package platform;

import java.time.Instant;

public final class DeletionRequestEndSetter {
    public static android.adservices.measurement.DeletionRequest.Builder apply(android.adservices.measurement.DeletionRequest.Builder builder, Instant end) {
        return builder.setEnd(end);
    }
}
