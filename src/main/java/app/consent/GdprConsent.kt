package app.consent

import com.google.android.ump.ConsentInformation

/**
 * The consent state screens read, e.g. whether the drawer offers privacy options.
 */
interface GdprConsent {
    val consentInformation: ConsentInformation
}
