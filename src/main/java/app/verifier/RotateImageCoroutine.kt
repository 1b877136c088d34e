/*
 * Turns an image file upright according to its EXIF orientation by rewriting the same file as a
 * JPEG, then sets the orientation tag to 1. A reflective check on ExifInterface decides whether
 * the format can save attributes. The handles it uses are cached in RotationFixer's companion
 * fields. If the check itself fails, the rotation still goes ahead.
 */
package app.verifier

import app.image.MatrixUtils
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.system.OsConstants
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import androidx.exifinterface.media.ExifInterface

internal fun RotationFixer.rotateImage(imageFile: File): File {
    val degrees: Float
    val exifInterface = ExifInterface(imageFile)
    // Only rewrite images whose format supports saving attributes
    var shouldFixRotation = true
    try {
        // The handle is looked up and made accessible only on the first call, then reused from the
        // companion.
        val f: Field = RotationFixer.exifField ?: ExifInterface::class.java.getDeclaredField("mMimeType").also {
            RotationFixer.exifField = it
            it.isAccessible = true
        }
        val m: Method = RotationFixer.exifMethod ?: ExifInterface::class.java.getDeclaredMethod("isSupportedFormatForSavingAttributes", Integer.TYPE).also {
            RotationFixer.exifMethod = it
            it.isAccessible = true
        }
        // Passes the instance's mime type to the static format check.
        shouldFixRotation = m.invoke(null, f.get(exifInterface)) as Boolean
    } catch (e: Throwable) {
        analytics.logError("Reflection error.", e)
    }

    if (shouldFixRotation) {
        // EXIF values 6, 3 and 8 map to 90, 180 and 270 degrees; any other value, including a
        // missing tag (default 0), means no rotation.
        when (exifInterface.getAttributeInt("Orientation", 0)) {
            6 -> {
                degrees = 90.0f
            }
            3 -> {
                degrees = 180.0f
            }
            8 -> {
                degrees = 270.0f
            }
            else -> {
                degrees = 0.0f
            }
        }
        val remainder = degrees % 360.0f
        // Normalizes into [0, 360), so -90 would become 270; here the degrees are already 0, 90,
        // 180 or 270 and stay unchanged.
        val adjusted = if (remainder != 0.0f && Math.signum(remainder) != Math.signum(360.0f)) remainder + 360.0f else remainder
        if (adjusted != 0.0f) {
            val options = BitmapFactory.Options().apply {
                // RGB_565 uses half the memory of ARGB_8888 but drops alpha.
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            val bitmap = BitmapFactory.decodeFile(imageFile.path, options)
            val matrix = MatrixUtils.createRotationMatrix(degrees)
            val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            bitmap.recycle()
            // Overwrites the source file in place as a JPEG at quality 80.
            FileOutputStream(imageFile).use { output ->
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, output)
                rotatedBitmap.recycle()
            }
        }
        // Runs even when no rotation was needed, so viewers never rotate the saved file a second
        // time.
        exifInterface.setAttribute("Orientation", "1")
        exifInterface.saveAttributes()
        return imageFile
    }
    // Formats that cannot save attributes come back untouched.
    return imageFile
}
