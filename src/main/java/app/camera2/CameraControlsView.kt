/*
 * Hosts the import and capture controls in an Android view, passing its three click-listener
 * properties into ImportControls. It slides itself up and down with a spring animation on
 * translationY for show and hide.
 */
package app.camera2

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import app.compose.util.ProvideThemeColors

class CameraControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS
) : AbstractComposeView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * 標準値
         */
        const val DEFAULT_FLAGS = 0
    }

    var onAnimationUpdateListener: ((Float) -> Unit)? = null

    // 表示と非表示のアニメーション
    private val showHideAnimation: SpringAnimation by lazy(LazyThreadSafetyMode.NONE) {
        // アニメーションの設定
        SpringAnimation(this@CameraControlsView, DynamicAnimation.TRANSLATION_Y)
            .also { it.addUpdateListener(AnimationUpdateListener(this@CameraControlsView)) }
    }

    /**
     * These listeners are plain properties read when Content composes, so assigning a new one does
     * not by itself cause recomposition; set them before the view is first composed.
     */
    var onImportFileClickListener: () -> Unit = {}

    var onScanClickListener: () -> Unit = {}

    var onImportImageClickListener: () -> Unit = {}

    @Composable
    override fun Content() {
        ProvideThemeColors {
            ImportControls(
                onImportFile = onImportFileClickListener,
                onCapture = onScanClickListener,
                onImportImage = onImportImageClickListener
            )
        }
    }

    fun show() {
        // The animation is lazy without synchronisation, so show, hide and detach must all run on
        // the UI thread.
        showHideAnimation.animateToFinalPosition(0f)
    }

    fun hide() {
        // This moves the view down by its own current height; before layout the height is 0, so
        // hide then leaves the view where it is.
        showHideAnimation.animateToFinalPosition(height.toFloat())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // If show or hide was never called, this first access creates the animation only to cancel
        // it.
        showHideAnimation.cancel()
    }
}
