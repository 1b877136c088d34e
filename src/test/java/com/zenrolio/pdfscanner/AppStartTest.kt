/*
 * Starts the app through AppHost, waits for the splash to put a fragment into the fragment host,
 * checks that the documents list is that fragment, then presses back once and expects the activity
 * to be finishing.
 */
package com.zenrolio.pdfscanner

import app.list.ListFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @org.junit.After
    fun tearDown() = AppHost.reset()

    @Test
    fun `after the splash the documents list is the root screen and back on it closes the app`() {
        val activity = AppHost.launch().get()
        AppHost.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentHost) != null }
        val root = activity.supportFragmentManager.findFragmentById(R.id.fragmentHost)
        assertTrue("root screen: $root", root is ListFragment)

        // Back is pressed on the list itself, so the activity finishing here shows the list is the
        // bottom of the history.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
