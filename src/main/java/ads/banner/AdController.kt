package ads.banner

import android.view.View

/**
 * A network banner: its view, its load cycle, and where it reports to.
 */
interface AdController {
    val view: View

    fun start()

    fun pause()

    fun resume()

    fun destroy()

    fun setListener(listener: AdListener2?)

    fun notifyVisibilityChanged(visible: Boolean)

    fun setPlacement(placement: String?)
}
