/*
 * Implements the ListView2 callbacks by sending each one to a navigation or dialog action:
 * backstack screen changes, progress and rationale dialogs in the fragment's child fragment
 * manager, the in-app purchase screen, the privacy options form and the feedback activity. The
 * backstack comes from the Dagger Lazy, so it is created only when a navigation call first needs
 * it.
 */
package app.navigation3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads.banner.InterstitialAdUnitFactory
import app.consent.FormDismissedListener
import app.consent.GdprConsent
import app.consent.GdprConsentImpl
import app.dialog3.ProgressDialog
import app.dialog3.ProgressDialogFragment
import app.dialog3.RationaleDialogFragment
import app.list.ListView2
import app.purchase.InAppController
import app.purchase.InAppControllerImpl
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.pdfscanner.feature.camera.presentation.CameraScreenKey
import com.zenrolio.pdfscanner.feature.crop.CropScreenKey
import com.zenrolio.pdfscanner.feature.edit.EditScreenKey
import com.zenrolio.pdfscanner.feature.preview.PreviewScreenKey
import com.zenrolio.pdfscanner.feature.settings.SettingsScreenKey
import com.google.android.ump.UserMessagingPlatform
import com.zhuinden.simplestack.Backstack
import dagger.Lazy

internal class ScreenNavigator(
    private val fragment: Fragment,
    private val lazyBackstack: Lazy<Backstack>,
    private val inAppController: InAppController,
    private val gdprConsent: GdprConsent,
) : ListView2 {
    override fun showProgress() {
        ProgressDialogFragment.dismiss(fragment.childFragmentManager)
    }

    override fun showError(message: String) {
        // requestPermission runs first, so any ProgressDialog is dismissed before the
        // ProgressDialogFragment shows the message.
        requestPermission()
        ProgressDialogFragment.show(fragment.childFragmentManager, message)
    }

    override fun hideProgress() {
        backstack.goTo(EditScreenKey)
    }

    override fun showEmptyState() {
        backstack.goTo(CropScreenKey)
    }

    override fun showContent() {
        backstack.goTo(CameraScreenKey)
    }

    override fun onBackPressed() {
        // Dismisses any ProgressDialogFragment before a ProgressDialog is shown, mirroring the
        // order in showError.
        showProgress()
        ProgressDialog.show(fragment.childFragmentManager)
    }

    override fun showMessageRes(messageRes: Int) {
        RationaleDialogFragment.show(fragment.childFragmentManager, messageRes)
    }

    override fun requestPermission() {
        ProgressDialog.dismiss(fragment.childFragmentManager)
    }

    /**
     * The injected controller must be an InAppControllerImpl, or the cast throws
     * ClassCastException.
     */
    override fun showDialog(activity: FragmentActivity, context: String) {
        (inAppController as InAppControllerImpl)
            .openWithContext(activity, context)
    }

    override fun openDocument(documentId: Long) {
        backstack.goTo(PreviewScreenKey(documentId))
    }

    override fun refresh() {
        // The injected consent must be a GdprConsentImpl, or this cast throws ClassCastException.
        val activity = (gdprConsent as GdprConsentImpl).bannerActivity
        // The factory becomes the form's dismissal callback; the form is shown on the consent
        // manager's activity, not on the fragment.
        val callback = InterstitialAdUnitFactory(activity)
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity.consentManager.activity,
            FormDismissedListener(callback)
        )
    }

    override fun finishScreen() {
        backstack.goTo(SettingsScreenKey)
    }

    override fun showFragment(activity: FragmentActivity) {
        FeedbackActivity.start(activity)
    }

    /**
     * Read through lazyBackstack on every access instead of being stored in a field.
     */
    val backstack: Backstack
        get() = lazyBackstack.get()
}
