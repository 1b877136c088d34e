/*
 * Holds an immutable description of one image load: a required source and destination plus
 * optional resizing, caching, placeholder and callback settings. The Builder collects settings in
 * mutable fields that default to false, zero, null or an empty list, and build() passes them
 * positionally to the constructor, checking only source and destination. Source and Destination
 * are sealed, so sourceName and any when over them must cover each subtype.
 */
package app.imageloader

import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File

/**
 * One image load: where the image comes from, how it is resized and transformed, and where it
 * goes. Built with [Builder].
 */
class DocumentRequest(
    val source: Source,
    val destination: Destination,
    val centerCrop: Boolean,
    val centerInside: Boolean,
    val fit: Boolean,
    val targetWidth: Int,
    val targetHeight: Int,
    val onlyScaleDown: Boolean,
    val rotationDegrees: Float,
    val noStore: Boolean,
    val noCache: Boolean,
    val stableKey: String?,
    val placeholder: Drawable?,
    val errorDrawable: Drawable?,
    val noFade: Boolean,
    val noPlaceholder: Boolean,
    val transformations: List<ImageEffect>,
    val tag: Any?,
    val onSuccess: (() -> Unit)?,
    val onError: ((Exception) -> Unit)?,
    val onPrepareToLoad: (() -> Unit)?,
) {
    /** The source's file path, uri or resource id, for descriptions. */
    val sourceName: String
        get() = when (source) {
            is Source.FileSource -> source.file.path
            is Source.UriSource -> source.uri.toString()
            is Source.ResourceSource -> source.resourceId.toString()
        }

    /**
     * Three kinds of origin; adding one needs a new branch in sourceName.
     */
    sealed interface Source {
        class FileSource(val file: File) : Source
        class UriSource(val uri: Uri) : Source
        class ResourceSource(val resourceId: Int) : Source
    }

    sealed interface Destination {
        class ImageView(val imageView: android.widget.ImageView) : Destination
        class Callback(val renderCallback: RenderCallback) : Destination
    }

    class Builder {
        /**
         * Private, unlike the other fields, so the source can only be set through data().
         */
        private var source: Source? = null
        /**
         * Public and assigned directly; build() throws while it is still null.
         */
        var destination: Destination? = null
        var centerCrop = false
        var centerInside = false
        var fit = false
        var targetWidth = 0
        var targetHeight = 0
        var onlyScaleDown = false
        var rotationDegrees = 0f
        var noStore = false
        var noCache = false
        var stableKey: String? = null
        var placeholder: Drawable? = null
        var errorDrawable: Drawable? = null
        var noFade = false
        var noPlaceholder = false
        var transformations: List<ImageEffect> = emptyList()
        var tag: Any? = null
        var onSuccess: (() -> Unit)? = null
        var onError: ((Exception) -> Unit)? = null
        var onPrepareToLoad: (() -> Unit)? = null

        /**
         * Returns the builder for chaining; a later call replaces the earlier source.
         */
        fun data(source: Source) = apply { this.source = source }

        /**
         * Sets both target dimensions together; left unset, both stay 0.
         */
        fun size(width: Int, height: Int) = apply {
            targetWidth = width
            targetHeight = height
        }

        /** Throws IllegalStateException when no source or no destination was set. */
        fun build() = DocumentRequest(
            checkNotNull(source) { "No source set." },
            checkNotNull(destination) { "No destination set." },
            centerCrop, centerInside, fit, targetWidth, targetHeight, onlyScaleDown, rotationDegrees,
            noStore, noCache, stableKey, placeholder, errorDrawable, noFade, noPlaceholder,
            transformations, tag, onSuccess, onError, onPrepareToLoad,
        )
    }
}
