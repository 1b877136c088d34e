/*
 * Converts between this package's image types and Android bitmap types.
 */
package app.image

import android.graphics.Bitmap
import android.os.Build

/**
 * Only a BitmapImage can yield a bitmap; any other Image throws.
 */
fun Image.toBitmap(): Bitmap {
    if (this !is BitmapImage) {
        throw UnsupportedOperationException("Unable to obtain android.graphics.Bitmap")
    }

    return bitmap
}

/**
 * Zero and unknown codes fall back to ARGB_8888, as do RGBA_F16 and HARDWARE below API 26.
 */
fun toBitmapConfig(config: Int): Bitmap.Config {
    if (config == 0) {
        return Bitmap.Config.ARGB_8888
    }
    if (config == BitmapConfig.ALPHA_8) {
        return Bitmap.Config.ALPHA_8
    }
    if (config == BitmapConfig.RGB_565) {
        return Bitmap.Config.RGB_565
    }
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 26 && config == BitmapConfig.RGBA_F16) {
        return Bitmap.Config.RGBA_F16
    }
    if (sdkInt >= 26 && config == BitmapConfig.HARDWARE) {
        return Bitmap.Config.HARDWARE
    }
    return Bitmap.Config.ARGB_8888
}
