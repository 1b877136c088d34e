/*
 * Effect result that hides the software keyboard when the effect is disposed.
 */
package app.ui.search

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.SoftwareKeyboardController

class PopupDisposable(private val popup: SoftwareKeyboardController?) : DisposableEffectResult {

    /**
     * With a null controller, disposal does nothing.
     */
    override fun dispose() =
        popup?.hide() ?: Unit
}
