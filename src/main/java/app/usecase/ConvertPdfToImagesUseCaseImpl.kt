/*
 * Renders every page of a PDF, opened from a URI with an optional password, into its own JPEG temp
 * file and emits the list of those files once. One temp file is created per page before any
 * rendering, and the list is stored both in the public `pages` property and in a local that the
 * error handler reads. Pages are rendered concurrently, each scaled down to fit within the screen
 * size measured at construction, while a progress counter is advanced once per page. On failure
 * every created file is deleted, and on completion of any kind the opened document is closed if it
 * is still valid; the whole chain runs on the IO dispatcher.
 */
package app.usecase

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import app.core.utils.ProgressCounter2
import app.flow.onEachError
import app.fileio.TempFileProvider
import app.pdf.PdfDocument
import app.pdf.PdfEditor
import app.pdf.PdfEditorImpl
import app.pdf.UriPdfSource
import app.pdf.isValid
import app.platform.DispatcherProvider
import app.screen.ScreenConfigFactory
import app.screen2.ScreenMetrics
import app.usecase2.OpenPdf
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class ConvertPdfToImagesUseCaseImpl(
    context: Context,
    private val tempFileFactory: TempFileProvider,
    dispatcherProvider: DispatcherProvider,
    private val pdfEditor: PdfEditor,
    private val progressCounter: ProgressCounter2,
) : OpenPdf {

    /**
     * Holds the files of the most recent run; it is assigned before rendering begins, so its files
     * may still be empty, or already deleted if that run failed.
     */
    var pages: List<File> = emptyList()
        private set

    /**
     * Screen size in pixels, measured once in init; rendered bitmaps never exceed it in either
     * dimension.
     */
    private val pageSize: Size

    init {

        val screenConfig: ScreenMetrics = ScreenConfigFactory.createScreenConfig(context = context)

        pageSize = Size(
            /* width = */ screenConfig.width.sizeInPixels,
            /* height = */ screenConfig.height.sizeInPixels,
        )
    }

    override fun execute(params: OpenPdf.Params): Flow<List<File>> {
        // These locals are shared by the flow body, the error handler and the completion handler,
        // so every collection of the returned flow writes to the same pair.
        var openedPdf: PdfDocument? = null
        var createdImages: List<File> = emptyList()

        return flow {

            // getOrThrow turns a failed open into an exception; openedPdf is then still null, so
            // the completion handler closes nothing.
            val pdf = pdfEditor.openDocument(
                params = UriPdfSource(uri = params.pdfUri),
                password = params.password,
            ).getOrThrow()

            openedPdf = pdf

            val numberOfPages = pdf.pageCount

            // Index i of this list is the output file for page i.
            val images = List(size = numberOfPages) {
                tempFileFactory.createTempFile()
            }

            // These are recorded before rendering starts, so the error handler can delete the files
            // of a partly finished run.
            pages = images
            createdImages = images

            progressCounter.withCounter(
                count = numberOfPages,
            ) { counter ->
                coroutineScope {

                    // Each page renders in its own child coroutine; coroutineScope returns only
                    // when all have finished, and a failure in one cancels the others and is
                    // rethrown by awaitAll.
                    List(size = numberOfPages) { pageNumber ->
                        async {
                            val imageFile = images[pageNumber]

                            val pdfPageSize = pdfEditor.getPageSize(
                                pdf = pdf,
                                pageIndex = pageNumber,
                            )

                            var width = pdfPageSize.width
                            var height = pdfPageSize.height

                            // Shrink the page to fit the screen, keeping its aspect ratio.
                            val scaleX = pageSize.width.toFloat() / width
                            val scaleY = pageSize.height.toFloat() / height

                            // Scaling happens only when the page is larger than the screen in some
                            // dimension. Example: a 2000x1000 page on a 1080x2340 screen gives
                            // scaleX 0.54 and scaleY 2.34, so scale 0.54 and a 1080x540 bitmap.
                            // Pages smaller than the screen keep their own size.
                            if (scaleX < 1 || scaleY < 1) {
                                val scale = min(scaleX, scaleY)

                                width = (width * scale).roundToInt()
                                height = (height * scale).roundToInt()
                            }

                            val pageBitmap = Bitmap.createBitmap(
                                width,
                                height,
                                Bitmap.Config.ARGB_8888,
                            )

                            pdfEditor.renderPageBitmap(
                                pdf = pdf,
                                bitmap = pageBitmap,
                                pageIndex = pageNumber,
                            )

                            // The 8 KiB buffer batches the JPEG encoder's small writes to the
                            // file.
                            val imageOutputStream = BufferedOutputStream(
                                FileOutputStream(imageFile),
                                /* size = */ 8 * 1024,
                            )

                            // use closes the file even when compress throws; the bitmap is
                            // recycled after encoding to release its pixel memory.
                            imageOutputStream.use { stream ->
                                pageBitmap.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    /* quality = */ 80,
                                    /* stream = */ stream,
                                )

                                pageBitmap.recycle()
                            }

                            counter.increment()
                        }
                    }.awaitAll()

                }
            }

            // Emits exactly once, after every page file has been written.
            emit(value = images)

        }.onEachError {
            // Deletes every file of this run, including files for pages that were never rendered.
            createdImages.forEach { file ->
                file.deleteRecursively()
            }
        }.onCompletion {
            // Runs after success, failure or cancellation; it does nothing if the document was
            // never opened.
            val pdf = openedPdf ?: return@onCompletion
            pdfEditor as PdfEditorImpl
            if (pdf.isValid) {
                pdfEditor.pdfiumCore.closeDocument(pdf.pdfiumDocument)
            }
        }.flowOn(Dispatchers.IO)
    }
}
