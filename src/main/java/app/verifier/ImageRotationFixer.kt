package app.verifier

import java.io.File

/**
 * Turns an image file upright according to its stored orientation; returns the fixed file.
 */
interface ImageRotationFixer {
    suspend fun File.fixRotation(): File
}
