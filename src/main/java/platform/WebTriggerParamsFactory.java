/*
 * Creates a web trigger parameter builder for the given registration URI.
 */
package platform;

public final class WebTriggerParamsFactory {
    public static android.adservices.measurement.WebTriggerParams.Builder create(android.net.Uri registrationUri) {
        return new android.adservices.measurement.WebTriggerParams.Builder(registrationUri);
    }
}
