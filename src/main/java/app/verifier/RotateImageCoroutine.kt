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
import r2.a_2

/**
 * Bakes the stored orientation into the pixels, resets the orientation tag to 1, and returns the
 * same file object, rewritten in place.
 */
internal fun RotationFixer.rotateImage(imageFile: File): File {
    val degrees: Float
    val exifInterface = a_2(imageFile)
    // Only rewrite images whose format supports saving attributes
    var shouldFixRotation = true
    try {
        val f: Field = RotationFixer.exifField ?: a_2::class.java.getDeclaredField("d").also {
            RotationFixer.exifField = it
            it.isAccessible = true
        }
        val m: Method = RotationFixer.exifMethod ?: a_2::class.java.getDeclaredMethod("v", Integer.TYPE).also {
            RotationFixer.exifMethod = it
            it.isAccessible = true
        }
        // If the reflective lookup or call fails, the error is logged and shouldFixRotation stays
        // true, so the image is still processed.
        shouldFixRotation = m.invoke(null, f.get(exifInterface)) as Boolean
    } catch (e: Throwable) {
        analytics.logError("Reflection error.", e)
    }

    if (shouldFixRotation) {
        // EXIF orientation values 6, 3 and 8 map to 90, 180 and 270 degrees. Any other value means
        // no rotation.
        when (exifInterface.e(0, "Orientation")) {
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
        // Folds degrees into [0, 360), so -90 would give 270. With the four values above it equals
        // degrees, and only 0 skips decoding.
        val adjusted = if (remainder != 0.0f && Math.signum(remainder) != Math.signum(360.0f)) remainder + 360.0f else remainder
        if (adjusted != 0.0f) {
            val options = BitmapFactory.Options().apply {
                // RGB_565 takes 2 bytes per pixel instead of 4, which halves decode memory. Alpha
                // is dropped, and JPEG output cannot store it anyway.
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            val bitmap = BitmapFactory.decodeFile(imageFile.path, options)
            val matrix = MatrixUtils.createRotationMatrix(degrees)
            val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // The source is freed as soon as the rotated copy exists, so the two are not both held
            // longer than needed.
            bitmap.recycle()
            // Overwrites the original file with the rotated pixels as JPEG at quality 80.
            FileOutputStream(imageFile).use { output ->
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, output)
                rotatedBitmap.recycle()
            }
        }
        // Value 1 marks normal orientation, so viewers do not rotate the pixels a second time. It
        // is set even when no pixels changed.
        exifInterface.I("Orientation", "1")
        if (!a_2.v(exifInterface.d)) {
            throw IOException("ExifInterface only supports saving attributes for JPEG, PNG, and WebP formats.")
        }
        if (exifInterface.b == null && exifInterface.a == null) {
            throw IOException("ExifInterface does not support saving attributes for the current input.")
        }
        if (exifInterface.i && exifInterface.j && !exifInterface.k) {
            throw IOException("ExifInterface does not support saving attributes when the image file has non-consecutive thumbnail strips")
        }
        exifInterface.n = if (exifInterface.o != 6 && exifInterface.o != 7) null else exifInterface.p()

        // Save the updated attributes through a temporary copy of the original file
        val tempFile: File
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            tempFile = File.createTempFile("temp", "tmp")
            // Reads from a when it is set, otherwise from b. b is first positioned at offset 0
            // with SEEK_SET because it is read and written again below.
            inputStream = if (exifInterface.a != null) FileInputStream(exifInterface.a) else run {
                r2.b_2.a_2.c(exifInterface.b, 0, OsConstants.SEEK_SET)
                FileInputStream(exifInterface.b)
            }
            outputStream = FileOutputStream(tempFile)
            r2.b_2.e(inputStream, outputStream)
        } catch (e: Exception) {
            throw IOException("Failed to copy original file to temp file", e)
        } finally {
            r2.b_2.c(inputStream)
            r2.b_2.c(outputStream)
        }

        var buffer1: BufferedInputStream? = null
        var buffer2: BufferedOutputStream? = null
        var keepTempFile = false
        try {
            var fis: FileInputStream? = null
            var fos: FileOutputStream? = null
            try {
                fis = FileInputStream(tempFile)
                fos = if (exifInterface.a != null) FileOutputStream(exifInterface.a) else run {
                    r2.b_2.a_2.c(exifInterface.b, 0, OsConstants.SEEK_SET)
                    FileOutputStream(exifInterface.b)
                }
                buffer1 = BufferedInputStream(fis)
                buffer2 = BufferedOutputStream(fos)
                when (exifInterface.d) {
                    4 -> exifInterface.F(buffer1, buffer2)
                    13 -> exifInterface.G(buffer1, buffer2)
                    14 -> exifInterface.H(buffer1, buffer2)
                }
            } catch (e: Exception) {
                // Restore the original file from the temporary copy
                try {
                    fis = FileInputStream(tempFile)
                    fos = if (exifInterface.a == null) run {
                        r2.b_2.a_2.c(exifInterface.b, 0, OsConstants.SEEK_SET)
                        FileOutputStream(exifInterface.b)
                    } else FileOutputStream(exifInterface.a)
                    r2.b_2.e(fis, fos)
                } catch (e2: Exception) {
                    // If restoring also fails, the temp file is kept and its path goes into the
                    // message, so the original bytes are not lost.
                    keepTempFile = true
                    throw IOException("Failed to save new file. Original file is stored in " + tempFile.absolutePath, e2)
                } finally {
                    r2.b_2.c(fis)
                    r2.b_2.c(fos)
                }
                // Reached only after a successful restore, so the original is back but the save
                // still counts as failed.
                throw IOException("Failed to save new file", e)
            }
        } finally {
            r2.b_2.c(buffer1)
            r2.b_2.c(buffer2)
            // The temp copy is deleted after success and after a successful restore. It is kept
            // only when restoring failed.
            if (!keepTempFile) {
                tempFile.delete()
            }
        }
        exifInterface.n = null
        return imageFile
    }
    return imageFile
}
