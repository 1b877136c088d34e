/*
 * Extension that loads a Picasso request into an ImageView and turns Picasso's Callback into two
 * optional lambdas; a null lambda makes that outcome silent.
 */
package imageloading

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.RequestCreator

fun RequestCreator.loadInto(target: ImageView,
    onSuccessAction: (() -> Unit)?,
    onErrorAction: ((error: Exception)->Unit)?) {
  into(target, object : Callback {

    override fun onSuccess() {
      onSuccessAction?.invoke()
    }

    override fun onError(e: Exception) {
      onErrorAction?.invoke(e)
    }
  })
}
