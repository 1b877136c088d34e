/*
 * Covers the rating, feedback and support-ticket flows started from the documents list and the
 * drawer. Robolectric records started activities without running them: startedOf drains the
 * recorded intents until it finds one for the wanted class, and open builds that activity from it.
 * The queue is shared, so a helper clears it before an action whose intent it needs. usedForDays
 * writes launch history into the shared services and adds a store activity for market links.
 * Ticket tests point the feedback.requests.url system property at a local SupportRequestsServer,
 * and teardown clears the property.
 */
package com.zenrolio.pdfscanner

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import app.feedback.IssueSelectionStore
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWindowManagerImpl
import rating.RatingConfigProvider
import splash.ShowRatingCommand
import support.SupportRequestsServer
import com.zenrolio.foundation.android.userinteraction.R as UiR

@RunWith(RobolectricTestRunner::class)
class EngageJobsTest {
    @org.junit.After
    fun tearDown() {
        System.clearProperty("feedback.requests.url")
        AppHost.reset()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val started get() = shadowOf(app)

    /** A user who has opened the app 5 times over 3 days, and a store app that takes market links. */
    private fun usedForDays() {
        ApplicationDelegateBase.getServices().setInt("application.launchCount", 5)
        // First launch three days back: 3 × 86,400,000 ms.
        ApplicationDelegateBase.getServices().setLong("application.firstLaunchTime", System.currentTimeMillis() - 3 * 86_400_000L)
        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        // ACTION_VIEW with the market scheme in the default category, so a market link resolves to
        // this activity.
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("market")
        })
    }

    private fun startedOf(type: Class<*>): Intent? {
        // Waits for any recorded start, then pops intents until one targets type; intents for
        // other classes are dropped, and null is returned when the queue runs out.
        AppHost.idleUntil { started.peekNextStartedActivity() != null }
        while (true) {
            val intent = started.nextStartedActivity ?: return null
            if (intent.component?.className == type.name) return intent
        }
    }

    private fun <T : Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type, startedOf(type)!!).setup().get()

    private fun feedbackFromDrawer(): FeedbackActivity {
        val list = AppHost.listScreen(AppHost.launch().get())
        list.viewBinding.contentView.toolbar.onHamburgerClickListener()
        AppHost.idleUntil { true }
        // Drops intents started so far, so the next lookup finds the one from the feedback click.
        started.clearNextStartedActivities()
        list.viewBinding.rootView.findViewById<View>(R.id.drawerFeedback)!!.performClick()
        return open(FeedbackActivity::class.java)
    }

    private fun questions(activity: FeedbackActivity): RecyclerView =
        activity.findViewById<RecyclerView>(UiR.id.issues_list)!!

    /** Picks a row of the question list by its text and goes on with the next button. */
    private fun choose(activity: FeedbackActivity, item: Int) {
        val list = questions(activity)
        // Matches rows by their text; every row checked must be laid out, or
        // findViewHolderForAdapterPosition gives null and the !! fails.
        val row = (0 until list.adapter!!.itemCount).first {
            (list.findViewHolderForAdapterPosition(it)!!.itemView as android.widget.TextView).text == activity.getString(item)
        }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The screen's main button moves on once a row is chosen.
        activity.binding.button.performClick()
        AppHost.idleUntil { true }
    }

    @Test
    fun `the rating dialog opens over the documents list, and five stars hand over to the store`() {
        usedForDays()
        val main = AppHost.launch().get()
        AppHost.listScreen(main)
        val screen = open(EmpowerRatingScreen::class.java)
        // Index 4 is the fifth star.
        screen.starViews[4].performClick()
        assertTrue(screen.primaryButton.isEnabled)
        screen.primaryButton.performClick()
        AppHost.idleUntil { screen.isFinishing }
        val store = started.nextStartedActivity
        // filterEquals compares action, data, type, class and categories with the rating config's
        // intent, and the link uses the market scheme.
        assertTrue(store.filterEquals((app as RatingConfigProvider).ratingConfig.intent))
        assertEquals("market", store.data!!.scheme)
    }

    @Test
    fun `the rating dialog is not offered while another screen is on top, nor on a fresh install except from the debug entry`() {
        val main = AppHost.launch().get()
        AppHost.listScreen(main)
        // Right after a fresh launch, with no usage history, no rating screen starts.
        assertNull(startedOf(EmpowerRatingScreen::class.java))
        usedForDays()
        com.zhuinden.simplestack.navigator.Navigator.getBackstack(main).goTo(com.zenrolio.pdfscanner.feature.settings.SettingsScreenKey)
        AppHost.idleUntil { AppHost.topKey(main) == com.zenrolio.pdfscanner.feature.settings.SettingsScreenKey }
        // With Settings on top, the rating command starts nothing.
        main.onHandleCommand(ShowRatingCommand)
        assertNull(startedOf(EmpowerRatingScreen::class.java))
        // Calling showRatingScreen directly still starts the screen.
        di.showRatingScreen(main, (app as RatingConfigProvider).ratingConfig)
        assertTrue(startedOf(EmpowerRatingScreen::class.java) != null)
    }

    @Test
    fun `a low rating leads to the feedback screen with that rating`() {
        usedForDays()
        AppHost.listScreen(AppHost.launch().get())
        val screen = open(EmpowerRatingScreen::class.java)
        // Index 1 is the second star, which the feedback screen receives as rating 2.
        screen.starViews[1].performClick()
        screen.primaryButton.performClick()
        AppHost.idleUntil { screen.isFinishing }
        val feedback = open(FeedbackActivity::class.java)
        assertEquals(2, feedback.feedbackConfig.rating)
    }

    @Test
    fun `feedback from the drawer refuses an empty message and mails the one entered`() {
        val activity = feedbackFromDrawer()
        // Eight questions; the message field stays hidden and the button disabled until one is
        // chosen.
        assertEquals(8, questions(activity).adapter!!.itemCount)
        assertFalse(activity.findViewById<View>(UiR.id.feedback_issue_input)!!.isShown)
        assertFalse(activity.binding.button.isEnabled)
        choose(activity, UiR.string.dcfl_user_interaction_feedback_item_another_issue)
        val message = activity.findViewById<android.widget.EditText>(UiR.id.feedback_issue_input)!!
        // Blank text does not enable the button.
        message.setText("   ")
        assertFalse(activity.binding.button.isEnabled)
        message.setText("Pages come out blurred")
        assertTrue(activity.binding.button.isEnabled)
        activity.binding.button.performClick()
        // Sending starts a SENDTO mail with the message in EXTRA_TEXT and finishes the screen.
        val mail = started.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Pages come out blurred"))
        assertTrue(activity.isFinishing)
    }

    /** The feedback screen with the app's config set to send tickets, started as the app starts it. */
    private fun ticketFeedback(): FeedbackActivity {
        // Gives the active network an internet capability, so the connectivity manager reports it
        // as online.
        val network = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val online = network.getNetworkCapabilities(network.activeNetwork)!!
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
        val main = AppHost.launch().get()
        AppHost.listScreen(main)
        started.clearNextStartedActivities()
        // Starts the screen as the app does, with its feedback config copied and the ticket flag
        // set.
        FeedbackActivity.start(main, (app as app.feedback.FeedbackConfigProvider).feedbackConfig.copy(sendToZendesk = true))
        val activity = open(FeedbackActivity::class.java)
        choose(activity, UiR.string.dcfl_user_interaction_feedback_item_another_issue)
        activity.findViewById<android.widget.EditText>(UiR.id.feedback_text_input)!!.setText("Pages come out blurred")
        return activity
    }

    @Test
    fun `a ticket asks for a valid e-mail, then posts the report to the support server`() {
        SupportRequestsServer().use { server ->
            System.setProperty("feedback.requests.url", server.url)
            val activity = ticketFeedback()
            assertTrue(IssueSelectionStore().isEnabled)
            activity.binding.button.performClick()
            // With no e-mail entered, sending opens an InteractionDialog titled with the no-email
            // string.
            val dialog = open(InteractionDialog::class.java)
            assertEquals(activity.getString(UiR.string.dcfl_user_interaction_feedback_no_email_title),
                dialog.findViewById<android.widget.TextView>(UiR.id.title)!!.text.toString())
            val email = activity.findViewById<android.widget.EditText>(UiR.id.feedback_email_input)!!
            // Skip leaves the screen open and moves focus to the e-mail field.
            dialog.findViewById<View>(UiR.id.skip_button)!!.performClick()
            AppHost.idleUntil { email.hasFocus() }
            assertTrue(email.hasFocus())
            email.setText("ann@mail.example")
            activity.binding.button.performClick()
            AppHost.idleUntil { activity.isFinishing }
            // The server has to get exactly one body; its request object holds the requester's
            // e-mail and the message as the comment body.
            val request = JSONObject(server.received.single()).getJSONObject("request")
            assertEquals("ann@mail.example", request.getJSONObject("requester").getString("email"))
            assertEquals("Pages come out blurred", request.getJSONObject("comment").getString("body"))
            // On success the screen's result intent reports the ticket as sent.
            assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("zendesk_ticket_sent", false))
        }
    }

    @Test
    fun `a failed post keeps the feedback screen open with the failure notice`() {
        // The server is closed before its url is used, so the post cannot connect.
        System.setProperty("feedback.requests.url", SupportRequestsServer().apply { close() }.url)
        val activity = ticketFeedback()
        activity.findViewById<android.widget.EditText>(UiR.id.feedback_email_input)!!.setText("ann@mail.example")
        activity.binding.button.performClick()
        // The notice is a view added to the window manager, not to the activity's content, so it
        // is searched for among the window's views.
        val windows = org.robolectric.shadow.api.Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        fun notice() = windows.views.firstNotNullOfOrNull { it.findViewById<android.widget.TextView>(UiR.id.associateToolbarTextView) }
        AppHost.idleUntil { notice() != null }
        assertEquals(activity.getString(UiR.string.failed_to_send_feedback), notice()!!.text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun `the rate us and buy items open the rating and purchase screens`() {
        val activity = feedbackFromDrawer()
        // valueCallback marks the rate-us item as chosen, and the button then starts the rating
        // screen; the buy item then starts the purchase screen the same way.
        activity.valueCallback(UiR.string.rate_us, true)
        activity.binding.button.performClick()
        assertTrue(startedOf(EmpowerRatingScreen::class.java) != null)
        activity.valueCallback(UiR.string.buy_item, true)
        activity.binding.button.performClick()
        assertTrue(startedOf(PurchaseActivity::class.java) != null)
    }
}
