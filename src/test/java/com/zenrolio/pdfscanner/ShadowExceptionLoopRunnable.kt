package com.zenrolio.pdfscanner

import com.zenrolio.foundation.android.ExceptionLoopRunnable
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's main looper: Robolectric drives the main looper from the test thread, and a nested Looper.loop() on
 * it waits forever, so the app's crash-catching loop around the main looper (ExceptionLoopRunnable) does not run
 * under the host; the host's own looper keeps processing the messages.
 */
@Implements(ExceptionLoopRunnable::class)
class ShadowExceptionLoopRunnable {
    @Implementation
    fun run() = Unit
}
