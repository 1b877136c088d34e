package com.zenrolio.pdfscanner

import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.zenrolio.pdfscanner.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper

/**
 * The part of an Android process start that Robolectric leaves out: the manifest's content providers
 * (Firebase's init provider, androidx.startup's InitializationProvider with the app's initializers), then the
 * manifest's launcher activity.
 */
object AppHost {
    fun startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zenrolio.pdfscanner.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zenrolio.pdfscanner.androidx-startup")
    }

    fun launch(): ActivityController<MainActivity> {
        startProviders()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /** Runs the main looper (and gives the app's background work real time) until [done], for at most 10 s. */
    fun idleUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            looper.idleFor(java.time.Duration.ofMillis(100))
        }
    }
}
