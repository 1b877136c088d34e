/*
 * Caches the main looper and its thread once, at object initialization.
 */
package app.threading

import android.os.Looper

object MainThreads {

    val mainLooper = Looper.getMainLooper()

    val mainThread = mainLooper.thread
}
