/*
 * Wraps an ImageEffect as a Picasso Transformation, delegating both the key Picasso caches results
 * under and the bitmap transform to it.
 */
package imageloading

import android.graphics.Bitmap
import app.imageloader.ImageEffect
import com.squareup.picasso.Transformation

class TransformationAdapter(val transformation: ImageEffect) : Transformation {
  override fun key(): String = transformation.getKey()

  override fun transform(source: Bitmap): Bitmap = transformation.transform(source)
}
