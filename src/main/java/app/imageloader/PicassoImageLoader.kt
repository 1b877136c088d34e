/*
 * Translates a DocumentRequest into a Picasso request: load picks the source, applies each
 * requested option to the request creator, then starts it toward either an ImageView or a
 * RenderCallback. The Picasso instance is fetched from the lazy holder only when a load actually
 * happens. For callback destinations, an adapter sits in pendingRequests until the success or
 * failure lambda removes it, and concurrent loads share that one map.
 */
package app.imageloader

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import imageloading.BitmapTargetAdapter
import imageloading.loadInto
import imageloading.TransformationAdapter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class PicassoImageLoader(
    private val lazyPicasso: dagger.Lazy<Picasso>
) : ImageLoader {

    /**
     * Keyed by describe() plus a per-request suffix, so requests with identical descriptions
     * each keep their own adapter.
     */
    private val pendingRequests = ConcurrentHashMap<String, BitmapTargetAdapter>()

    override fun load(request: DocumentRequest) {
        // Runs synchronously before any Picasso work, so the caller is notified even if building
        // the request later throws.
        request.onPrepareToLoad?.invoke()

        val creator = when (val source = request.source) {
            is DocumentRequest.Source.FileSource -> lazyPicasso.get().load(source.file)
            is DocumentRequest.Source.UriSource -> lazyPicasso.get().load(source.uri)
            is DocumentRequest.Source.ResourceSource -> lazyPicasso.get().load(source.resourceId)
        }

        if (request.centerCrop) {
            creator.centerCrop()
        }

        if (request.centerInside) {
            creator.centerInside()
        }

        if (request.fit) {
            creator.fit()
        }

        // Resizes only when both dimensions are positive; for example, 300 by 0 skips resizing
        // entirely.
        if (request.hasTargetSize()) {
            creator.resize(request.targetWidth, request.targetHeight)
        }

        if (request.onlyScaleDown) {
            creator.onlyScaleDown()
        }

        if (request.hasRotation()) {
            creator.rotate(request.rotationDegrees)
        }

        // noCache alone gives NO_CACHE, noStore alone gives NO_STORE, and both give both policies;
        // with neither flag set, no policy call is made.
        if (request.noStore || request.noCache) {
            when {
                request.noCache && !request.noStore -> creator.memoryPolicy(MemoryPolicy.NO_CACHE)
                !request.noCache -> creator.memoryPolicy(MemoryPolicy.NO_STORE)
                else -> creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            }
        }

        // Only use stable key if provided.
        if (request.stableKey != null) {
            creator.stableKey(request.stableKey)
        }

        if (request.placeholder != null) {
            creator.placeholder(request.placeholder)
        }

        if (request.errorDrawable != null) {
            creator.error(request.errorDrawable)
        }

        if (request.noFade) {
            creator.noFade()
        }

        if (request.noPlaceholder) {
            creator.noPlaceholder()
        }

        // Each ImageEffect is wrapped in a TransformationAdapter, keeping the request's order.
        if (request.hasTransformations()) {
            val adapters = request.transformations.map(::TransformationAdapter)
            creator.transform(adapters)
        }

        when (val destination = request.destination) {
            is DocumentRequest.Destination.ImageView -> {
                // Tag, onSuccess and onError are passed on only when a placeholder or error
                // drawable is set; otherwise the plain into call ignores them.
                if (request.hasDrawables()) {
                    request.tag?.let(creator::tag)
                    creator.loadInto(destination.imageView, request.onSuccess, request.onError)
                } else {
                    creator.into(destination.imageView)
                }
            }
            is DocumentRequest.Destination.Callback -> {
                // Both lambdas below capture this key, so each removes exactly its own entry.
                val debugInfo = request.describe() + "#" + UUID.randomUUID()
                val callback = destination.renderCallback
                val target = CallbackTarget(
                    onLoaded = { bitmap ->
                        callback.onRendered(bitmap)
                        pendingRequests.remove(debugInfo)
                        Unit
                    },
                    onFailed = { e ->
                        callback.onError(e)
                        pendingRequests.remove(debugInfo)
                        Unit
                    },
                    onPrepareToLoad = callback::onFinished
                )

                // Keeps the target strongly referenced while the request is in flight
                val adapter = BitmapTargetAdapter(target)
                // Stored before into() so that, if a result is delivered during that call, the
                // removal in the lambdas finds the entry instead of leaving it stale.
                pendingRequests[debugInfo] = adapter
                creator.into(adapter)
            }
        }
    }
}
