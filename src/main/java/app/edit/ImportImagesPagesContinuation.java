/*
 * Two-argument suspend lambda that turns a list of imported image files into a flow of EditAction
 * values. A single file goes to cropping: the view model's navigation state is given the page
 * index, the file and an AddPage crop mode, and a flow of one Crop action is returned. Any other
 * count, zero included, goes to the importDocument use case, and each of its emissions is mapped
 * to one HideProgress action.
 */
package app.edit;

import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode;

import app.remoteconfig.CropEditHost;
import app.usecase2.ImportDocument;

import java.io.File;
import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.edit.EditViewModel$onImportImagesConfirmed$3", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class ImportImagesPagesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the List passed to create; invokeSuspend reads it back, so it must be set before
    // invokeSuspend runs.
    public Object importedFiles;

    public final EditViewModel viewModel;


    public ImportImagesPagesContinuation(EditViewModel editViewModel, Continuation<? super ImportImagesPagesContinuation> continuation2) {
        super(2, (Continuation) continuation2);
        this.viewModel = editViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        ImportImagesPagesContinuation importImagesPagesContinuation = new ImportImagesPagesContinuation(viewModel, (Continuation) continuation2);
        importImagesPagesContinuation.importedFiles = obj;
        return (Continuation<Unit>) (Continuation) importImagesPagesContinuation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ImportImagesPagesContinuation) (Object) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        EditAction crop;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List files = (List) importedFiles;
        // Only a size of exactly 1 takes the crop path; an empty list falls through and reaches
        // the use case with no files.
        if (files.size() == 1) {
            int intValue = viewModel.getPagesCount();
            CropEditHost cropEditHost = viewModel.navigationStateHolder;
            // The page index is the current page count, e.g. 3 when getPagesCount returns 3.
            cropEditHost.setPageIndex(intValue);
            cropEditHost.setFile((File) CollectionsKt.first(files));
            EditViewModel editViewModel = viewModel;
            // All three navigation fields are set before the Crop flow is returned, so they are
            // already in place when any collector receives Crop.
            cropEditHost.setCropMode(new CropMode.AddPage(editViewModel.documentId));
            crop = EditAction.Crop.INSTANCE;
            return FlowKt.flowOf(crop);
        }

        ImportDocument useCase = this.viewModel.useCases.importDocument;
        long documentId = this.viewModel.documentId;
        ImportDocument.Params importDocumentParams = new ImportDocument.Params(documentId, files);
        // flatMapConcat maps each value from execute, in order, through the
        // ImportImagesEmptyContinuation. The null completion is tolerated because each invoke
        // builds a fresh instance through create with its own continuation.
        return FlowKt.flatMapConcat(useCase.execute(importDocumentParams), (Function2) new ImportImagesEmptyContinuation(2, null));
    }
}
