/*
 * Identity effect: transform returns the same bitmap unchanged and recycles nothing.
 */
package app.fendavio

import android.graphics.Bitmap
import app.imageloader.ImageEffect

class EmptyEffect : ImageEffect {
    override fun getKey(): String = "Empty"

    override fun transform(bitmap: Bitmap): Bitmap = bitmap
}
