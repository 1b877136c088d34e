package app.usecase

import app.files.FileNameSanitizer
import app.flow.onEachError
import app.platform.Clock
import app.platform.DispatcherProvider
import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore
import app.files.FileUtils
import app.usecase2.GetDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File

// Permite criar uma copia de um documento dada o id
class DuplicateDocumentUseCase(
    dispatcherProvider: DispatcherProvider,
    private val documentsDataStore: DocumentsDataStore,
    private val filesDataStore: FileDataStore,
    private val timestampProvider: Clock,
    private val filenameSanitizer: FileNameSanitizer
) : GetDocument {
    /**
     * A missing id throws, so the error reaches the DuplicateDocumentCleanup attached below
     * together with whatever files are in createdFiles at that moment.
     */
    override fun execute(params: GetDocument.Params): Flow<Unit> {
        // Se a operacao falhar todos os arquivos criados devem ser limpos, os arquivos gerados estarao na lista para limpeza
        val createdFiles = mutableListOf<File>()
        return flow {
        val documents = documentsDataStore.getDocuments().first()
        val docToDuplicate = documents.find { it.id == params.id }
            ?: throw IllegalStateException("Document doesn't exist.")
        // The new document id is a millisecond timestamp taken before any copying starts, so every
        // duplicated page can point to it.
        val docToDuplicateId = timestampProvider.currentTimeMillis()

        // Como o objeto sera duplicado iremos buscar os nomes dos documentos existentes para encontrar um candidato para o nome do duplicado
        val names = documents.map { it.name }
        var currentNewName = docToDuplicate.name
        var attempts = 0

        // Suffixes always go on the source name. With "Scan" and "Scan (1)" present, the copy
        // becomes "Scan (2)". A name that is not yet used is kept unchanged.
        while (names.contains(currentNewName)) {
            attempts++
            currentNewName = docToDuplicate.name + " ($attempts)"
        }

        // Duplicar o arquivo principal
        val sourceDocFile = File(docToDuplicate.filePath)
        // Only the file name on disk is sanitized; the stored display name keeps the " (n)"
        // suffix.
        val safeFilename = filenameSanitizer.sanitize(currentNewName)
        val targetDocFile = filesDataStore.getPdfFile(safeFilename)
        filesDataStore.copyFile(sourceDocFile, targetDocFile)
        // Each copy is recorded right after it succeeds, so a later failure leaves no untracked
        // files.
        createdFiles.add(targetDocFile)

        val createdAt = timestampProvider.currentTimeMillis()

        // Documento principal
        var targetDocument = docToDuplicate.copy(
            id = docToDuplicateId,
            name = currentNewName,
            createdTimestamp = createdAt,
            filePath = targetDocFile.path
        )

        // Duplicar as paginas do documento
        val newPages = docToDuplicate.pages.mapIndexed { index, sourcePage ->
            // Duplicar o arquivo de imagem antes do corte
            val sourceOriginalFile = File(sourcePage.originalImagePath)
            val targetOriginalFile = filesDataStore.getOriginalsFile()
            filesDataStore.copyFile(sourceOriginalFile, targetOriginalFile)
            createdFiles.add(targetOriginalFile)

            // Duplicar o arquivo de imagem depois do corte
            val sourceCroppedFile = File(sourcePage.croppedImagePath)
            val targetCroppedFile = filesDataStore.getCroppedFile()
            filesDataStore.copyFile(sourceCroppedFile, targetCroppedFile)
            createdFiles.add(targetCroppedFile)

            // Atualizar somente os paths do arquivo de imagem antes e depois do corte para a pagina duplicada
            val sourcePageId = timestampProvider.currentTimeMillis()
            // Adding index + 1 keeps page ids distinct even when several pages are built in the
            // same millisecond, e.g. 1000 gives 1001, 1002, 1003. The filtered path defaults to
            // the cropped copy.
            val sourcePageToCopy = sourcePage.copy(
                id = sourcePageId + index + 1,
                documentId = docToDuplicateId,
                originalImagePath = targetOriginalFile.path,
                croppedImagePath = targetCroppedFile.path,
                filteredImagePath = targetCroppedFile.path
            )

            // Atualizar o filtro separadamente para fazer uma duplicacao mais eficiente
            if (sourcePage.filteredImagePath != sourcePage.croppedImagePath) {
                val sourceFilteredFile = File(sourcePage.filteredImagePath)
                val targetFilteredFile = filesDataStore.getFilteredFile()
                filesDataStore.copyFile(sourceFilteredFile, targetFilteredFile)
                createdFiles.add(targetFilteredFile)

                sourcePageToCopy.copy(
                    filteredImagePath = targetFilteredFile.path
                )
            } else {
                sourcePageToCopy
            }
        }

        // Atualizar o documento com as paginas duplicadas
        targetDocument = targetDocument.copy(
            pages = newPages
        )

        // Persistir o documento
        documentsDataStore.insertDocument(targetDocument)

        // Emitted only after insertDocument returns, so collectors see success once the document
        // is persisted.
        emit(Unit)
    }.onEachError { createdFiles.forEach { FileUtils.deleteFile(it) } }.flowOn(Dispatchers.IO)
    }
}
