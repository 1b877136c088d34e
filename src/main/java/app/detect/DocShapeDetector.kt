package app.detect

import android.graphics.Bitmap

/**
 * Finds the corners of a document on a still image.
 */
interface DocShapeDetector {
    fun detect(image: Bitmap): DocShape?

    fun detectWholeImage(image: Bitmap): DocShape
}
