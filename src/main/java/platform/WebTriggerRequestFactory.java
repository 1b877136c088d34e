/*
 * Creates a web trigger registration request builder from the trigger parameter list and the
 * destination URI.
 */
package platform;

public final class WebTriggerRequestFactory {
    public static android.adservices.measurement.WebTriggerRegistrationRequest.Builder create(java.util.ArrayList triggerParams, android.net.Uri destination) {
        return new android.adservices.measurement.WebTriggerRegistrationRequest.Builder(triggerParams, destination);
    }
}
