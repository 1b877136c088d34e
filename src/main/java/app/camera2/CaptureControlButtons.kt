/*
 * Compose pieces of the camera's bottom controls: the grip, the round scan button, two import
 * buttons and their captions. CameraControlId tags each slot for CameraControlsMeasurePolicy to
 * find, and LocalFabSize sets the least height. AnimationUpdateListener passes each value of a
 * DynamicAnimation spring to the callback stored on CameraControlsView.
 */
package app.camera2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.dynamicanimation.animation.DynamicAnimation
import com.zenrolio.pdfscanner.R

/**
 * Layout ids of the slots that [CameraControlsMeasurePolicy] places.
 */
enum class CameraControlId {
    /**
     * Each import button has its own caption entry, so a button and its text are two separately
     * placed slots.
     */
    CaptureButton,
    ImportFileButton,
    ImportFileText,
    ImportImageButton,
    ImportImageText,
}

/** The least height of the controls: the size of a floating action button. */
internal val LocalFabSize = 56.dp

/**
 * Passes each step of the show/hide spring on to the view's listener.
 */
class AnimationUpdateListener(private val view: CameraControlsView) : DynamicAnimation.OnAnimationUpdateListener {
    override fun onAnimationUpdate(animation: DynamicAnimation<*>, value: Float, velocity: Float) {
        // Only the animated value is passed on, not the velocity; while the view has no callback
        // set, steps are dropped.
        view.onAnimationUpdateListener?.invoke(value)
    }
}

/** A small grip centred above the controls. */
@Composable
fun ControlsHeader(modifier: Modifier) {
    // The outer box takes its width from the caller's modifier and centres the grip, 8dp below its
    // top.
    Box(modifier = modifier.padding(top = 8.dp), contentAlignment = Alignment.Center) {
        // A 2dp corner radius is half the 4dp height, so the grip's ends are fully round; the 20%
        // onSurface tint follows the theme.
        Box(
            Modifier
                .width(32.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(MaterialTheme.colors.onSurface.copy(alpha = 0.2f))
        )
    }
}

/** The large round scan button. */
@Composable
fun CaptureButton(onClick: () -> Unit) {
    // The clip comes before the background and clickable, so both the fill and the touch ripple
    // stay inside the 72dp circle.
    Box(
        modifier = Modifier
            .size(72.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colors.primary)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // A null content description means the icon is not announced on its own.
        Icon(painterResource(R.drawable.ic_library_add_photo), null, tint = MaterialTheme.colors.onPrimary)
    }
}

/**
 * Both import buttons go through ImportButton and differ only in their drawable.
 */
@Composable
fun ImportFileButton(onClick: () -> Unit) {
    ImportButton(R.drawable.ic_library_add_file, onClick)
}

@Composable
fun ImportImageButton(onClick: () -> Unit) {
    ImportButton(R.drawable.ic_library_add_image, onClick)
}

/**
 * icon is a drawable resource id, passed to painterResource.
 */
@Composable
private fun ImportButton(icon: Int, onClick: () -> Unit) {
    // A 48dp circle with onSurface at 8% alpha as a faint backdrop, clipped before clickable like
    // the scan button.
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.08f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(painterResource(icon), null, tint = MaterialTheme.colors.onSurface)
    }
}

/** Caption under the file import button. */
@Composable
fun ImportFileText() {
    ComposableSingletons.lambda1()
}

/** Caption under the image import button. */
@Composable
fun ImportImageText() {
    ComposableSingletons.lambda2()
}
