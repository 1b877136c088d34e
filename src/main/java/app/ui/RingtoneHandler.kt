/*
 * Handles the codes posted through the player's postMessage on the player's handler thread. Code 3
 * builds the ringtone from a raw resource in the app's own package and marks the state prepared.
 * Codes 1 and 2 do nothing until then. One looper handles messages in the order they were sent, so
 * the load queued at construction runs before any later play.
 */
package app.ui

import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.platform.AndroidResourceUriProviderImpl

internal class RingtoneHandler(private val player: AsyncRingtonePlayer, looper: Looper) : Handler(looper) {

	// 1: play, 2: stop, 3: load the ringtone
	override fun handleMessage(msg: Message) {
        val what = msg.what
        val stateHolder = player.state
        when {
            what == 1 -> {
                if (stateHolder.prepared) {
                    AsyncRingtonePlayer.checkThread(player)
                    val player = player
                    // A failure to play is logged and reported but not rethrown, so the handler
                    // thread keeps taking messages.
                    try {
                        stateHolder.play()
                    } catch (exc: Throwable) {
                        val ringtone = stateHolder.ringtone
                        val infoString = "Using the fallback ringtone, could not play $ringtone"
                        player.logger.error("AsyncAudioPlayer", infoString, exc)
                        player.analytics.logError(infoString, exc)
                    }
                }
            }
            what == 2 -> {
                if (stateHolder.prepared) {
                    AsyncRingtonePlayer.checkThread(player)
                    if (stateHolder.ringtone.isPlaying) {
                        stateHolder.ringtone.stop()
                    }
                    // Focus is given up even if the ringtone was not playing.
                    stateHolder.audioManagerLazy.abandonAudioFocus(null)
                }
            }
            what == 3 -> {
                AsyncRingtonePlayer.checkThread(player)
                val uriProvider = player.resourceUriProvider as AndroidResourceUriProviderImpl
                // Raw resource of the ringtone
                val resourceUri = Uri.Builder().scheme("android.resource").authority(uriProvider.context.packageName)
                    .path(2131886081.toString()).build()
                val ringtone = RingtoneManager.getRingtone(player.context, resourceUri)
                ringtone.audioAttributes =
                    AudioAttributes.Builder().setUsage(13).setContentType(4).build()
                // The ringtone is assigned before prepared becomes true, so the play and stop
                // branches never read an unset ringtone.
                stateHolder.ringtone = ringtone
                stateHolder.prepared = true
            }
        }
    }
}
