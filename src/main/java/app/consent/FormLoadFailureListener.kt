/*
 * Adapts the platform's form-load failure listener to FormErrorHandler and forwards each error
 * unchanged.
 */
package app.consent

import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class FormLoadFailureListener(
    private val callback: FormErrorHandler,
) : UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadFailure(error: FormError) {
        callback(error)
    }
}
