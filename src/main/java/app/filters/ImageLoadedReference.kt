/*
 * Stores the preview's loaded bitmap on the filters view model, then runs onImageLoaded in its
 * coroutine scope.
 */
package app.filters

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ImageLoadedReference(private val receiver: FiltersViewModel) : (Bitmap) -> Unit {
    override fun invoke(p1: Bitmap) {
        receiver.originalBitmap = p1
        receiver.viewModelScope.launch {
            receiver.onImageLoaded()
        }
    }
}
