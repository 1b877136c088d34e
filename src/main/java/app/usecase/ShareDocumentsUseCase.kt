/*
 * Shares selected documents through the system share sheet. execute keeps the stored documents
 * whose ids were requested and turns them into files, either one PDF per document or each page's
 * filtered image. It wraps each file in a shareable URI and starts a chooser intent that grants
 * read access. Nothing is launched or emitted when none of the requested documents is found.
 */
package app.usecase

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.datastore.DocumentsDataStore
import app.core.utils.MimeType
import app.platform.DispatcherProvider
import app.share.ShareableUriFactory
import app.usecase.api.ShareDocuments
import app.usecase.api.ShareFormat
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ShareDocumentsUseCase(
    private val context: Context,
    private val documentsDataStore: DocumentsDataStore,
    private val shareableUriFactory: ShareableUriFactory,
    dispatcherProvider: DispatcherProvider,
    private val mainActivityClass: Class<*>,
) : ShareDocuments {
    override fun execute(params: ShareDocuments.ShareRequestData): Flow<Unit> = flow {
        val documents = documentsDataStore
            .getDocuments()
            .map { documents -> documents.filter { params.documentIds.contains(it.id) } }
            .first()
            .takeIf { it.isNotEmpty() } ?: return@flow

        // For example, two documents with three pages each give two files as PDF but six files as
        // IMAGES.
        val filesToShare: List<File> = when (params.format) {
            ShareFormat.PDF -> documents.map { documentRaw ->
                File(documentRaw.filePath)
            }

            ShareFormat.IMAGES -> documents
                .flatMap { it.pages }
                .map { File(it.filteredImagePath) }
        }

        val action = if (filesToShare.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND
        val mimeType = when (params.format) {
            ShareFormat.PDF -> MimeType.PDF
            ShareFormat.IMAGES -> MimeType.JPEG
        }

        // The URIs are collected into an ArrayList because putParcelableArrayListExtra takes only
        // that type.
        val uris = filesToShare.map {
            shareableUriFactory.createUri(it)
        }.let(::ArrayList)

        val intent =
            Intent(action, null)
                .setDataAndTypeAndNormalize(uris.first(), mimeType.value).also {
                    // A single URI goes into EXTRA_STREAM directly, matching ACTION_SEND; several
                    // go in as a list, matching ACTION_SEND_MULTIPLE.
                    if (uris.size == 1) {
                        it.putExtra(Intent.EXTRA_STREAM, uris.first())
                    } else {
                        it.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    }
                    it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

        val chooser = Intent.createChooser(intent, null)
        // Keep the app's own main activity out of the chooser
        chooser.putExtra(
            Intent.EXTRA_EXCLUDE_COMPONENTS,
            arrayOf(ComponentName(context, mainActivityClass))
        )
        // The new-task flag lets startActivity launch the chooser when context is not an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(chooser)

        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
