package app.deeplink

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.s_2
import app.compat.getParcelableExtraCompat
import app.compat.getStreamUris
import app.core.utils.MimeType
import app.flow.onEachError
import app.usecase2.ImportUris
import kotlinx.coroutines.flow.launchIn

/**
 * Handles one incoming intent once the lifecycle callback fires. Only SEND, SEND_MULTIPLE and VIEW
 * are acted on, and any other action is ignored.
 */
internal class ImportIntentAction(
    private val receiver: ImportDeepLinkReceiver,
    private val intent: Intent,
) : (s_2) -> Unit {

    override fun invoke(owner: s_2) {
        // Throws ClassCastException if the receiver holds any other ImportFileDeepLinkController
        // implementation.
        val controller = receiver.importFileDeepLinkController as ImportFileDeepLinkControllerImpl
        when (intent.action) {
            "android.intent.action.SEND" -> {
                val parcelable = intent.getParcelableExtraCompat("android.intent.extra.STREAM", Uri::class.java)
                if (parcelable != null) {
                    controller.handleUri(parcelable)
                    return
                }
                return
            }
            "android.intent.action.SEND_MULTIPLE" -> {
                intent.getStreamUris()?.let { uris ->
                    val mimeTypes = uris.map { uri ->
                        controller.uriInfoResolver.getMimeType(uri)?.let { MimeType(it) }
                    }
                    // A URI whose MIME type cannot be resolved maps to null, which is never in
                    // supportedTypes, so it rejects the whole batch.
                    val hasUnsupportedTypes = mimeTypes.any { it !in ImportFileDeepLinkControllerImpl.supportedTypes }
                    val containsPdf = MimeType(MimeType.PDF) in mimeTypes
                    // A PDF can only be imported on its own
                    val isInvalid = hasUnsupportedTypes || (containsPdf && mimeTypes.size > 1)
                    // Rejected batches are dropped without feedback. An empty URI list passes both
                    // checks and still reaches the import use case.
                    if (!isInvalid) {
                        val importUrisFlow = controller.useCases.importImagesUseCase.invoke(ImportUris.ImportUrisParams(uris))
                        val coroutine = ImportImagesFragmentCoroutine(controller)
                        val transformed = jc.i_2.i(jc.t_2(coroutine, importUrisFlow), ImportImagesTransform(controller))
                        onEachError(transformed, ImportImagesErrorHandler(controller)).launchIn(F0.e_2.b(controller.activity))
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
