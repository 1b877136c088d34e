/*
 * Prepares the drawer lazily. It inflates the content view on a background dispatcher, then
 * suspends until the start drawer is open. After that it fills the cross-promotion list, swaps the
 * new content into the container and wires the menu clicks. The last step registers the open/close
 * state listener, so that listener only runs once setup has finished.
 */
package app.scanner.drawer

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.zenrolio.foundation.android.userinteraction.drawer.LanviTecDrawerPlusAppListView
import com.zenrolio.pdfscanner.feature.list.R
import com.zenrolio.pdfscanner.feature.list.widget.drawer.ScannerDrawerLayout
import com.google.android.ump.ConsentInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import packages.PackageUtils

internal class DrawerInitCoroutine(
    private val layout: ScannerDrawerLayout,
    private val container: ViewGroup,
) {
    suspend fun run() {
        val drawerContent = withContext(Dispatchers.Default) {
            InflateDrawerContent(container).inflate()
        }

        // Waits until the start drawer is open before filling it.
        suspendCancellableCoroutine<Unit> { continuation ->
            val closedResumer = DrawerClosedResumer(layout, continuation)
            // The handler is registered before the branch, so if the wait is cancelled, the
            // listener added below is removed again.
            continuation.invokeOnCancellation(DrawerCloseAction(layout, closedResumer))

            // If the drawer is already open, the coroutine resumes at once and no listener is
            // attached.
            if (layout.isDrawerOpen(Gravity.START)) {
                continuation.resume(Unit)
            } else {
                layout.addDrawerListener(closedResumer)
            }
        }

        layout.isCrossPromotionEnabled = true
        layout.featureItems
            .toList()
            .filter { PackageUtils.getPackageInfo(layout.context).packageName != it.app.packageName }
            .let { items ->
                layout.findViewById<LanviTecDrawerPlusAppListView>(R.id.cross_promo).apply {
                    populate(items, layout.lanviTecConfig)

                    setAppClickListener(layout::callAnalyticsHandleItemClick)

                    setOnClickListener {
                        layout.analytics.trackPromoAppUsedEvent()
                    }
                }
            }

        // The lookups below run only after the new content is attached. requireViewById throws
        // IllegalArgumentException when an id is absent from the layout's hierarchy.
        container.removeAllViews()
        container.addView(drawerContent)

        ViewCompat.requireViewById<View>(layout, R.id.drawer_app_settings).setOnClickListener {
            layout.onAppSettingsClickListener()
        }

        ViewCompat.requireViewById<View>(layout, R.id.drawer_my_docs).setOnClickListener { layout.callHandleMyDocClick() }

        ViewCompat.requireViewById<View>(layout, R.id.drawer_google_privacy_choice).apply {
            // The privacy-options entry is shown only when the consent SDK reports the status
            // REQUIRED. Every other status hides it with GONE.
            val isGooglePrivacyChoiceVisible =
                layout.gdprConsent.consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            if (isGooglePrivacyChoiceVisible) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }.setOnClickListener {
            layout.callGetFormConsent()
        }

        // This is added last, so open/close reports begin only after the drawer is fully set up.
        layout.addDrawerListener(DrawerStateListener(layout))
    }

}
