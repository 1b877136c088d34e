/*
 * Builds a PDF file at outputFile with one page per input file. Each page is sized to its image
 * and shows that image at the origin. The document keeps up to 0x1E00000 bytes (30 MiB) in main
 * memory, the limit PDFBox's mixed setting takes, and uses a temporary file beyond that. invoke
 * makes a fresh copy bound to the given completion and runs invokeSuspend on it, which never
 * suspends and returns Unit. editor.openPdfPage turns each file into an image and is given the
 * same document being written.
 */
package app.pdf;

import kotlin.ResultKt;
import kotlin.Unit;

import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import kotlin.io.CloseableKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.ArrayList;

@DebugMetadata(
    c = "com.zenrolio.pdfscanner.pdf.processing.PdfEditorImpl$createDocument$2",
    f = "PdfEditor.kt",
    l = {},
    m = "invokeSuspend"
)
public final class CreateDocumentContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Input files in page order; with an empty list the loop adds no pages before save.
    public final ArrayList<File> files;
    public final File outputFile;
    public final PdfEditorImpl editor;

    // The arity 2 passed to the superclass matches the two arguments of Function2, the scope and
    // the completion.
    public CreateDocumentContinuation(ArrayList<File> files, File outputFile, PdfEditorImpl editor, Continuation completion) {
        super(2, completion);
        this.files = files;
        this.outputFile = outputFile;
        this.editor = editor;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument, the scope, is dropped because the body never uses it.
        return (Continuation<Unit>) (Continuation) new CreateDocumentContinuation(files, outputFile, editor, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((CreateDocumentContinuation) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed resumption result is rethrown here, before any file is opened.
            ResultKt.throwOnFailure(result);

            // On any failure the writer is passed to closeFinally together with the exception, which
            // is then rethrown. close runs only on the success path.
            PDDocument writer = new PDDocument(MemoryUsageSetting.setupMixed(0x1E00000L));
            try {
                for (File file : files) {
                    PDImageXObject openedPage = editor.openPdfPage(file, writer);
                    // The page's box equals the image's width and height, so drawing at (0,0) at
                    // natural size fills it exactly; for example, a 1240x1754 image gives a
                    // 1240x1754 page.
                    PDPage page = new PDPage(new PDRectangle(
                            openedPage.getWidth(),
                            openedPage.getHeight()
                    ));
                    // The page joins the document before a content stream is opened on it.
                    writer.addPage(page);
                    PDPageContentStream pageWriter = new PDPageContentStream(writer, page);
                    try {
                        pageWriter.drawImage(openedPage, 0, 0);
                    } catch (Throwable e) {
                        // closeFinally closes the stream and adds any close error to e as
                        // suppressed, so a failed draw does not leave the stream open.
                        CloseableKt.closeFinally(pageWriter, e);
                        throw e;
                    }
                    // The stream is closed before the next page and before save, so that its
                    // drawing becomes part of the page content.
                    pageWriter.close();
                }
                // Reached only after every page succeeded; a failure on any page skips save.
                writer.save(outputFile);
            } catch (Throwable e) {
                CloseableKt.closeFinally(writer, e);
                throw e;
            }
            writer.close();
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // Checked exceptions from PDFBox, such as IOException, leave unchanged even though
            // invokeSuspend declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown without
        // wrapping.
        throw (T) thrown;
    }
}
