/*
 * Shows a stored consent form with placement "after" when its lifecycle event fires, unless debug
 * mode is on.
 */
package app.consent

import androidx.lifecycle.LifecycleOwner

class ResumeHandler(
    private val manager: ConsentManager,
) : (LifecycleOwner) -> Unit {
    override operator fun invoke(owner: LifecycleOwner) {
        if (!ConsentManager.debugMode && manager.consentForm != null) {
            manager.showConsentForm("after")
        }
    }
}
