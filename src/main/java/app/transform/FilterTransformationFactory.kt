package app.transform

import app.effects.ImageEffectApplier
import app.fendavio.AdaptiveThresholdEffect
import app.fendavio.EmptyEffect
import app.fendavio.GrayscaleEffect
import app.fendavio.SimpleThresholdEffect
import app.imageloader.ImageEffect
import app.model.ImageFilter
import javax.inject.Provider

/**
 * Maps each filter to its OpenCV effect: Original keeps the image, B&W contrast thresholds it to
 * black and white, B&W bright turns it gray, Sketch thresholds it adaptively (line-drawing look).
 */
class FilterTransformationFactory(
    private val imageEffectApplier: Provider<ImageEffectApplier>,
) : ImageTransformationFactory {

    override fun create(filter: ImageFilter): ImageEffect = when (filter) {
        ImageFilter.ORIGINAL -> EmptyEffect()
        ImageFilter.BW_CONTRAST -> SimpleThresholdEffect(imageEffectApplier.get())
        ImageFilter.BW_BRIGHT -> GrayscaleEffect(imageEffectApplier.get())
        ImageFilter.SKETCH -> AdaptiveThresholdEffect(imageEffectApplier.get())
    }
}
