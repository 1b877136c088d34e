/*
 * Adapts lambdas to RenderCallback: onRendered calls onLoaded, onError calls onFailed, onFinished
 * calls onPrepareToLoad, the last two defaulting to no-ops.
 */
package app.imageloader

import android.graphics.Bitmap

class CallbackTarget(
    private val onLoaded: (Bitmap) -> Unit,
    private val onFailed: (Exception) -> Unit = {},
    private val onPrepareToLoad: () -> Unit = {}
) : RenderCallback {
    override fun onError(exception: Exception) = onFailed(exception)
    override fun onRendered(bitmap: Bitmap) = onLoaded(bitmap)
    override fun onFinished() = onPrepareToLoad()
}
