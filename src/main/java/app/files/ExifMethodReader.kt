package app.files

/**
 * The EXIF orientation reader the rotation fixer is built with.
 */
class ExifMethodReader : ImageFileRotator
