package app.ui

import android.util.Size
import app.callbacks.CameraFrame
import app.detect.DocShape
import java.io.Closeable

/**
 * Finds a document on camera frames, in the coordinates of a preview of the given size.
 */
interface FrameDetector : Closeable {
    fun detectDocument(imageProxy: CameraFrame, size: Size): DocShape?
}
