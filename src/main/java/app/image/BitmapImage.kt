/*
 * Wraps an Android Bitmap as an Image reporting the bitmap's size.
 */
package app.image

import android.graphics.Bitmap

class BitmapImage(val bitmap: Bitmap) : Image {

    override fun getHeight(): Int = bitmap.height

    override fun getWidth(): Int = bitmap.width
}
