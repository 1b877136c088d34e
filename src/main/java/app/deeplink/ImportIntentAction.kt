/*
 * Routes a received intent by its action once the lifecycle owner starts. SEND and VIEW pass a
 * single URI to the controller's handleUri. SEND_MULTIPLE checks every shared URI and imports them
 * together as one batch of images. Any other action, or an intent missing its URI, does nothing.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.utils.MimeType
import app.flow.onEachError
import app.usecase2.ImportUris
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
internal class ImportIntentAction(
    private val receiver: ImportDeepLinkReceiver,
    private val intent: Intent,
) : (LifecycleOwner) -> Unit {

    override fun invoke(owner: LifecycleOwner) {
        // The concrete controller is needed for its use cases, resolver and navigator; the cast
        // throws for any other implementation.
        val controller = receiver.importFileDeepLinkController as ImportFileDeepLinkControllerImpl
        when (intent.action) {
            "android.intent.action.SEND" -> {
                val parcelable = IntentCompat.getParcelableExtra(intent, "android.intent.extra.STREAM", Uri::class.java)
                if (parcelable != null) {
                    controller.handleUri(parcelable)
                    return
                }
                return
            }
            "android.intent.action.SEND_MULTIPLE" -> {
                // A missing stream list skips straight to the final return.
                IntentCompat.getParcelableArrayListExtra(intent, "android.intent.extra.STREAM", Uri::class.java)?.let { uris ->
                    val mimeTypes = uris.map { uri ->
                        controller.uriInfoResolver.getMimeType(uri)?.let { MimeType(it) }
                    }
                    // An unresolved type maps to null and counts as unsupported, so [JPEG, null]
                    // is rejected.
                    val hasUnsupportedTypes = mimeTypes.any { it !in ImportFileDeepLinkControllerImpl.supportedTypes }
                    val containsPdf = MimeType.PDF in mimeTypes
                    // A PDF can only be imported on its own
                    val isInvalid = hasUnsupportedTypes || (containsPdf && mimeTypes.size > 1)
                    // [PDF, PNG] fails because its size is 2. An empty list passes both checks and
                    // is imported with a null first URI.
                    if (!isInvalid) {
                        val importUrisFlow = controller.useCases.importImagesUseCase.invoke(ImportUris.Params(uris))
                        val coroutine = ImportImagesFragmentCoroutine(controller)
                        // Unlike handleUri, the batch path starts ImportImagesFragmentCoroutine
                        // and gives ImportImagesCoroutine only the first URI.
                        importUrisFlow.onStart { coroutine(this) }
                            .flatMapLatest { files -> ImportImagesCoroutine(controller, uris.firstOrNull()).invoke(files) }
                            .onEachError {
                                controller.logImportError("Failed to import images.", it)
                                controller.deeplinkNavigator.resetNavigation()
                            }
                            .launchIn(controller.activity.lifecycleScope)
                        return
                    }
                }
                return
            }
            "android.intent.action.VIEW" -> {
                val data = intent.data
                if (data != null) {
                    controller.handleUri(data)
                    return
                }
                return
            }
            else -> { return }
        }
    }
}
