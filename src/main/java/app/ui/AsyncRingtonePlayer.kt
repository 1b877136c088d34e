package app.ui

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.Ringtone
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.core.content.ContextCompat
import app.logging.Logger
import app.platform.AndroidResourceUriProvider
import com.zenrolio.pdfscanner.core.analytics.Analytics

/**
 * Plays the ringtone asynchronously (in a different thread than the caller of [play] is).

 *
 * @param context The context.
 * @param resourceUriProvider Provides the ringtone resource URI.
 * @param logger Logs errors.
 * @param analytics Analytics.
 */
class AsyncRingtonePlayer(
    val context: Context,
    val resourceUriProvider: AndroidResourceUriProvider,
    val logger: Logger,
    val analytics: Analytics
) : CameraSoundPlayer {

    companion object {

		const val DEFAULT_TYPE = 0

        /**
         * Only logs and reports a call made off the handler thread; execution continues either
         * way.
         */
        internal fun checkThread(player: AsyncRingtonePlayer) {
			if (Looper.myLooper() != player.handler.looper) {
				val exc = IllegalStateException()
				player.logger.error("AsyncAudioPlayer", "Must be on the AsyncRingtonePlayer thread!", exc)
				player.analytics.logError("Must be on the AsyncRingtonePlayer thread!", exc)
			}
		}
    }

	val audioManager = ContextCompat.getSystemService(context, AudioManager::class.java) ?: throw IllegalStateException("The service AudioManager could not be retrieved.")

	/**
	 * The handler thread starts on the first post, which is the load message queued from init. It
	 * is started before its looper is read, because an unstarted HandlerThread has no looper yet.
	 */
	val handler: Handler by lazy { RingtoneHandler(this, HandlerThread("ringtone-player").apply { start() }.looper) }

	val state = RingtoneState()

    /**
     * Messages run in order on one thread, so any later play or stop request sees the loaded
     * ringtone.
     */
    init {
        postMessage(3)
    }

	override fun play() {
        postMessage(1)
    }

	override fun isAudible(): Boolean {
        return audioManager.getStreamVolume(1) != 0
    }

    fun postMessage(what: Int) {
        // Posts under the player's lock, so messages posted from different threads are queued one
        // at a time.
        synchronized(this) {
            val message = handler.obtainMessage(what)
            handler.sendMessage(message)
        }
    }

    inner class RingtoneState {

		lateinit var ringtone: Ringtone

		/**
		 * Set only by message 3. Until then, play and stop messages are ignored.
		 */
		var prepared: Boolean = false

		val audioManagerLazy by lazy { ContextCompat.getSystemService(context, AudioManager::class.java) ?: throw IllegalStateException("The service AudioManager could not be retrieved.") }

        /**
         * Audio focus is requested before playing. API 26+ builds the request from the ringtone's
         * attributes; older versions use the deprecated call with no listener.
         */
        fun play() {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 26) {
                val builder = AudioFocusRequest.Builder(3)
                val build = builder.setAudioAttributes(ringtone.audioAttributes).build()
                audioManagerLazy.requestAudioFocus(build)
            } else {
                @Suppress("DEPRECATION")
                audioManagerLazy.requestAudioFocus(null, 1, 3)
            }
            ringtone.play()
        }
    }
}
