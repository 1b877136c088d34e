package app.files

/**
 * Reads how an image file is turned, from its EXIF data.
 */
interface ImageFileRotator
