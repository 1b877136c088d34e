/*
 * Exports a stored document's PDF into a folder the user granted through the Storage Access
 * Framework, emitting exactly one ExportResult per collection. The document is looked up first;
 * then the persisted tree URI from ExternalStorageUriManager must have a matching write grant and
 * must still resolve to an existing folder. A new PDF entry is created in that folder and the
 * source file's bytes are streamed into it. If the folder can no longer be reached, the grant is
 * released and the stored URI cleared, so later exports report PermissionDenied until access is
 * granted again. All of this runs on Dispatchers.IO.
 */
package app.usecase

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import app.core.utils.MimeType
import app.files.FileNameSanitizer
import app.platform.DispatcherProvider
import app.platform.ExternalStorageUriManager
import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore
import app.usecase2.ExportDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class ExportDocumentUseCase(
    private val context: Context,
    private val documentsDataStore: DocumentsDataStore,
    dispatcherProvider: DispatcherProvider,
    private val externalStorageUriManager: ExternalStorageUriManager,
    filesDataStore: FileDataStore,
    private val filenameSanitizer: FileNameSanitizer,
) : ExportDocument {
    override fun execute(params: ExportDocument.Params): Flow<ExportDocument.ExportResult> = flow {
        val doc = documentsDataStore.getDocument(params.documentId).firstOrNull() ?: run {
            emit(ExportDocument.ExportResult.Error())
            return@flow
        }

        // Uri.EMPTY marks that no folder is granted; the unreachable-folder branch below writes
        // this same value back.
        val tree = externalStorageUriManager.getUriPreference().toUri()
        if (tree == Uri.EMPTY) {
            emit(ExportDocument.ExportResult.PermissionDenied)
            return@flow
        }

        // Procura pelo caminho que definimos anteriormente
        val uriList = context.contentResolver.persistedUriPermissions.filter {
            it.uri == tree
        }
        if (uriList.none { it.isWritePermission }) {
            // Sem permissao de escrita para o caminho, tratar como se nunca tivesse concedido
            emit(ExportDocument.ExportResult.PermissionDenied)
            return@flow
        }

        val sourceFile = File(doc.filePath)

        // Testar se conseguimos alcancar o diretorio que definimos

        val documentId = if (DocumentsContract.isDocumentUri(context, tree)) {
            DocumentsContract.getDocumentId(tree)
        } else {
            DocumentsContract.getTreeDocumentId(tree)
        }

        val targetDocument = DocumentsContract.buildDocumentUriUsingTree(tree, documentId)
        // A null DocumentFile and a false exists() are both treated as an unreachable folder.
        if (DocumentFile.fromSingleUri(context, targetDocument)?.exists() != true) {
            // Se nao conseguirmos alcancar o diretorio, revogar a permissao e tratar como se nunca tivesse concedido
            context.contentResolver.releasePersistableUriPermission(
                tree,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            externalStorageUriManager.setUriPreference(Uri.EMPTY)
            emit(ExportDocument.ExportResult.PermissionDenied)
            return@flow
        }
        // Only the sanitized name is used; the PDF MIME type passed below is what marks the file
        // type.
        val filenameAsPDF = "${filenameSanitizer.sanitize(doc.name)}"
        // A thrown exception and a null return both leave uri null, which ends in PermissionDenied
        // at the bottom.
        val uri = try {
            DocumentsContract.createDocument(
                context.contentResolver,
                targetDocument,
                MimeType.PDF.value,
                filenameAsPDF
            )
        } catch (e: Exception) {
            null
        }
        val newFile = uri?.let { DocumentFile.fromSingleUri(context, it) }
        // Se o documento foi criado e pode ser escrito, copiar o conteudo do arquivo de origem para ele
        if (newFile != null && newFile.canWrite()) {
            val result = runCatching {
                context.contentResolver.openFileDescriptor(newFile.uri, "w")
                    ?.use { pfd ->
                        FileOutputStream(pfd.fileDescriptor).use { fos ->
                            FileInputStream(sourceFile).use { fis ->
                                val buffer = ByteArray(102400)
                                var count: Int
                                // read returns -1 at end of file, which stops the loop; only count
                                // bytes of each chunk are written.
                                while (fis.read(buffer).also { count = it } > 0) {
                                    fos.write(buffer, 0, count)
                                }
                            }
                        }
                    }
            }

            if (result.isSuccess) {
                emit(
                    ExportDocument.ExportResult.Success(
                        externalFolder = targetDocument.path?.let { path ->
                            // Manter somente o que vem depois do ':' do caminho
                            val separator = path.lastIndexOf(':')
                            // Only the text after the last ':' is kept. A path without ':' is
                            // used whole, and a null path becomes an empty string.
                            if (separator != -1) {
                                // For a path such as /tree/primary:Scans/document/primary:Scans,
                                // the last ':' is followed by Scans, so only Scans is reported as
                                // the folder.
                                path.substring(separator + 1)
                            } else {
                                path
                            }
                        } ?: ""
                    )
                )
            } else {
                // The partly written entry is removed; a failure while deleting is swallowed so
                // the copy error is still the one emitted.
                try {
                    DocumentsContract.deleteDocument(context.contentResolver, newFile.uri)
                } catch (e: Exception) {
                }
                emit(
                    ExportDocument.ExportResult.Error(
                        result.exceptionOrNull()
                    )
                )
            }
        } else {
            emit(ExportDocument.ExportResult.PermissionDenied)
        }
    }.flowOn(Dispatchers.IO)
}
