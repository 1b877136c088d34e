/*
 * Copies a stored page's state into the crop view model when run as a coroutine body. create
 * captures the page, and invoke builds a fresh instance and runs it. invokeSuspend then pushes the
 * image file, crop corners, detect status, filter and rotation into the model. It never returns
 * the suspended marker, so it finishes in a single call.
 */
package com.zenrolio.pdfscanner.feature.crop;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import android.graphics.PointF;

import kotlin.reflect.KProperty;

import app.model.CropArea;
import app.model.ImageFilter;
import app.model.Page;

import com.zenrolio.pdfscanner.feature.crop.mapping.CropAreaParcelable;

import java.io.File;

@DebugMetadata(
        c = "com.zenrolio.pdfscanner.feature.crop.CropViewModel$loadPage$3",
        f = "CropViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadPageCoroutine extends SuspendLambda implements Function2 {
    // Holds the value passed to create; invokeSuspend reads it back as a Page, so anything else
    // fails with ClassCastException.
    public Object result;
    public final CropViewModel viewModel;

    public LoadPageCoroutine(CropViewModel cropViewModel, Continuation<? super LoadPageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = cropViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoadPageCoroutine loadPageCoroutine = new LoadPageCoroutine(this.viewModel, (Continuation) continuation);
        loadPageCoroutine.result = obj;
        return (Continuation<Unit>) (Continuation) loadPageCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call makes a new instance so the captured page is not shared between runs. Unit is
        // passed as a successful result.
        return ((LoadPageCoroutine) (Object) create((Page) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result; with the Unit from invoke it returns
        // normally.
        ResultKt.throwOnFailure(obj);
        Page page = (Page) this.result;
        // The file is built from the page's original image path rather than any processed image.
        File file = new File(page.originalImagePath);
        CropViewModel cropViewModel = this.viewModel;
        // The delegated settings are written through their KProperty entries: index 0 for the
        // image file, 4 for the filter and 3 for the rotation.
        KProperty<Object>[] properties = CropViewModel.properties;
        KProperty<Object> imageFileProperty = properties[0];
        cropViewModel.imageFileSetting.setValue(cropViewModel, imageFileProperty, file);

        Object cropShapeCompanion = CropViewModel.CropShape.companion;
        CropArea cropArea = page.cropArea;
        Object parcelableCompanion = CropAreaParcelable.companion;
        PointF topLeft = cropArea.topLeft;
        PointF topRight = cropArea.topRight;
        PointF bottomLeft = cropArea.bottomLeft;
        PointF bottomRight = cropArea.bottomRight;
        // The four corners are copied from the page's crop area into a parcelable in top-left,
        // top-right, bottom-left, bottom-right order.
        CropAreaParcelable cropAreaParcelable = new CropAreaParcelable(topLeft, topRight, bottomLeft, bottomRight);
        // The new shape, with its flag false, replaces whatever crop shape the model held before.
        cropViewModel.setCropShape(new CropViewModel.CropShape(cropAreaParcelable, false));
        cropViewModel.setDetectStatus(page.detectStatus);
        KProperty<Object> filterProperty = properties[4];
        ImageFilter imageFilter = page.filter;
        cropViewModel.filterSetting.setValue(cropViewModel, filterProperty, imageFilter);
        KProperty<Object> rotationProperty = properties[3];
        Float rotation = page.rotation;
        cropViewModel.rotationSetting.setValue(cropViewModel, rotationProperty, rotation);
        return Unit.INSTANCE;
    }
}
