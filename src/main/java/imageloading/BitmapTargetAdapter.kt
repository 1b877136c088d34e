/*
 * Adapts a RenderCallback to a Picasso Target: a failed load goes to onError, a loaded bitmap to
 * onRendered, and the pre-load notice to onFinished, with the drawables and load source dropped.
 */
package imageloading

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.imageloader.RenderCallback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class BitmapTargetAdapter(val target: RenderCallback) : Target {
  override fun onBitmapFailed(exception: Exception, drawable: Drawable?) {
    target.onError(exception)
  }

  override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
    target.onRendered(bitmap)
  }

  override fun onPrepareLoad(drawable: Drawable?) {
    target.onFinished()
  }
}
