// Part of the User Messaging Platform stand-in (see UserMessagingPlatform): the process-wide
// consent state.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

final class ConsentInformationImpl implements ConsentInformation {

    private int consentStatus = ConsentStatus.UNKNOWN;
    private PrivacyOptionsRequirementStatus privacyOptionsStatus = PrivacyOptionsRequirementStatus.UNKNOWN;

    /**
     * The update always succeeds, on the main thread. Until consent is obtained it is required and
     * a form is available; privacy options are required from then on.
     */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (consentStatus != ConsentStatus.OBTAINED) {
                    consentStatus = ConsentStatus.REQUIRED;
                }
                privacyOptionsStatus = PrivacyOptionsRequirementStatus.REQUIRED;
            }
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    @Override
    public synchronized int getConsentStatus() {
        return consentStatus;
    }

    @Override
    public synchronized boolean isConsentFormAvailable() {
        return consentStatus == ConsentStatus.REQUIRED;
    }

    @Override
    public synchronized PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsStatus;
    }

    @Override
    public synchronized boolean canRequestAds() {
        return consentStatus == ConsentStatus.OBTAINED || consentStatus == ConsentStatus.NOT_REQUIRED;
    }

    synchronized void onConsentGiven() {
        consentStatus = ConsentStatus.OBTAINED;
    }
}
