// Part of the User Messaging Platform stand-in (see UserMessagingPlatform): a form the user
// answers at once; showing it records consent as obtained and reports the dismissal.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

final class ConsentFormImpl implements ConsentForm {

    private final ConsentInformationImpl information;
    private boolean shown;

    ConsentFormImpl(ConsentInformationImpl information) {
        this.information = information;
    }

    @Override
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A form can be shown once.
            if (shown) {
                listener.onConsentFormDismissed(
                        new FormError(FormError.ErrorCode.INVALID_OPERATION, "The form has already been shown."));
                return;
            }
            shown = true;
            information.onConsentGiven();
            listener.onConsentFormDismissed(null);
        });
    }
}
