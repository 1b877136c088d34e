/*
 * Creates a web source registration request builder from the source parameter list and the
 * top-origin URI, as given.
 */
package platform;

public final class WebSourceRequestFactory {
    public static android.adservices.measurement.WebSourceRegistrationRequest.Builder create(java.util.ArrayList sourceParams, android.net.Uri topOriginUri) {
        return new android.adservices.measurement.WebSourceRegistrationRequest.Builder(sourceParams, topOriginUri);
    }
}
