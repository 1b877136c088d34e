/*
 * Predicates over DocumentRequest that PicassoImageLoader uses to decide which options to apply,
 * plus describe(), a readable summary used in request keys.
 */
package app.imageloader

fun DocumentRequest.hasDrawables() = placeholder != null || errorDrawable != null

fun DocumentRequest.hasRotation() = rotationDegrees != 0f

fun DocumentRequest.hasTargetSize() = targetWidth > 0 && targetHeight > 0

fun DocumentRequest.hasTransformations() = transformations.isNotEmpty()

/**
 * Appends only the options that are set, each followed by ", ", then always source and
 * destination; e.g. centerCrop with 100x200 gives "shouldCenterCrop: true, targetSize: (100, 200),
 * source: …, destination: ImageView".
 */
fun DocumentRequest.describe(): String {
    return buildString {
        if (centerInside) {
            append("shouldCenterInside: true, ")
        }

        if (centerCrop) {
            append("shouldCenterCrop: true, ")
        }

        if (fit) {
            append("shouldFit: true, ")
        }

        if (hasTargetSize()) {
            append("targetSize: ($targetWidth, $targetHeight), ")
        }

        if (hasRotation()) {
            append("rotationDegrees: $rotationDegrees, ")
        }

        if (hasTransformations()) {
            append("transformations: ${transformations.joinToString(transform = ImageEffect::getKey)}, ")
        }

        append("source: $sourceName, ")

        append("destination: ${destination::class.simpleName}")
    }
}
