package app.imageloader

/**
 * Loads images described by a [DocumentRequest] into their destination.
 */
interface ImageLoader {
    fun load(request: DocumentRequest)
}
