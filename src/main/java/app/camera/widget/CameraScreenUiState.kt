/*
 * Holds an immutable snapshot of what the camera screen shows. The defaults describe an idle
 * screen: the flashlight is hidden and off, zoom is 0, and there is no document shape or focus
 * point.
 */
package app.camera.widget

import android.graphics.PointF

import app.detect.DocShape

data class CameraScreenUiState(
    @kotlin.jvm.JvmField val isTakingPicture: Boolean = false,
    @kotlin.jvm.JvmField val isFlashlightVisible: Boolean = false,
    @kotlin.jvm.JvmField val isFlashlightOn: Boolean = false,
    @kotlin.jvm.JvmField val zoomRatio: Float = 0.0f,
    @kotlin.jvm.JvmField val docShape: DocShape? = null,
    @kotlin.jvm.JvmField val focusPoint: PointF? = null
)
