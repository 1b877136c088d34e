/*
 * Groups the preview surface provider, its view port and its size.
 */
package app.camera.preview

import android.util.Size
import androidx.camera.core.Preview
import androidx.camera.core.ViewPort

data class PreviewInfo(
    val surfaceProvider: Preview.SurfaceProvider,
    val viewPort: ViewPort,
    val size: Size,
)
