// Stand-in for Google's User Messaging Platform (com.google.android.ump), which is not served:
// a consent service with no network here. It keeps one process-wide consent state, answers an
// info update with "consent required, form available", hands out a form whose show() records
// consent as obtained and calls the dismissed listener, and shows the privacy options form the
// same way. Only the members the app calls.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static ConsentInformationImpl consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformationImpl();
        }
        return consentInformation;
    }

    /**
     * Answers on the main thread: a form when the last info update said one is available, else a
     * load failure.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        final ConsentInformationImpl information = (ConsentInformationImpl) getConsentInformation(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (information.isConsentFormAvailable()) {
                successListener.onConsentFormLoadSuccess(new ConsentFormImpl(information));
            } else {
                failureListener.onConsentFormLoadFailure(
                        new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built."));
            }
        });
    }

    /**
     * Shows the privacy options form: the user leaves it as it is, so the listener hears of a
     * dismissal without an error once the info update made privacy options required.
     */
    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        final ConsentInformationImpl information = (ConsentInformationImpl) getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (information.getPrivacyOptionsRequirementStatus()
                    == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                listener.onConsentFormDismissed(null);
            } else {
                listener.onConsentFormDismissed(
                        new FormError(FormError.ErrorCode.INVALID_OPERATION, "Privacy options form is not required."));
            }
        });
    }
}
