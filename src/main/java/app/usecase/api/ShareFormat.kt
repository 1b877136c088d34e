package app.usecase.api

/**
 * What a share sends: each document's PDF file, or the images of its pages (JPEG).
 */
enum class ShareFormat {
    PDF,
    IMAGES,
}
