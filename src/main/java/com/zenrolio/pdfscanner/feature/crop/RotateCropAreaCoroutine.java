/*
 * Rotates the view model's current crop quadrilateral by a stored angle in image coordinates and
 * saves the result as the new crop shape. create and invoke build a fresh instance carrying the
 * same model and angle. invokeSuspend does the whole transform in one pass without suspending.
 */
package com.zenrolio.pdfscanner.feature.crop;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Size;

import com.zenrolio.pdfscanner.feature.crop.mapping.CropAreaParcelable;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.zenrolio.pdfscanner.feature.crop.CropViewModel$rotateCropArea$2",
        f = "CropViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RotateCropAreaCoroutine extends SuspendLambda implements Function2 {
    public final float angle;
    public final CropViewModel viewModel;

    public RotateCropAreaCoroutine(CropViewModel cropViewModel, float angle, Continuation<? super RotateCropAreaCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = cropViewModel;
        this.angle = angle;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RotateCropAreaCoroutine(this.viewModel, this.angle, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RotateCropAreaCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CropViewModel cropViewModel = this.viewModel;
        Size size = cropViewModel.cropAreaSizes.imageSize;
        float centerX = size.getWidth() * 0.5f;
        float centerY = size.getHeight() * 0.5f;
        // Example: for a 400x300 image the centre is (200,150), offsetX is -50 and offsetY is 50.
        // After a quarter turn about the centre the box spans x 50..350 and y -50..350, and the
        // shift moves it to 0..300 by 0..400.
        float offsetX = (size.getHeight() - size.getWidth()) * 0.5f;
        float offsetY = (size.getWidth() - size.getHeight()) * 0.5f;
        // Rotate around the image centre, then shift so the result lines up with the rotated bounds.
        Matrix translateMatrix = new Matrix();
        translateMatrix.setTranslate(offsetX, offsetY);
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.setRotate(this.angle, centerX, centerY);
        Matrix transformMatrix = new Matrix(translateMatrix);
        // preConcat makes the combined matrix rotate each point first and then translate it.
        transformMatrix.preConcat(rotateMatrix);
        CropAreaParcelable cropAreaParcelable = cropViewModel.getCropShape().area;
        // Corners are packed as x,y pairs in top-left, top-right, bottom-right, bottom-left order
        // for mapPoints.
        float[] points = {cropAreaParcelable.topLeftPoint.x, cropAreaParcelable.topLeftPoint.y, cropAreaParcelable.topRightPoint.x, cropAreaParcelable.topRightPoint.y, cropAreaParcelable.bottomRightPoint.x, cropAreaParcelable.bottomRightPoint.y, cropAreaParcelable.bottomLeftPoint.x, cropAreaParcelable.bottomLeftPoint.y};
        transformMatrix.mapPoints(points);
        // The constructor takes bottom-left before bottom-right, so pairs 6,7 and 4,5 are read in
        // that order. Each corner keeps its old label after mapping.
        CropAreaParcelable rotatedArea = new CropAreaParcelable(new PointF(points[0], points[1]), new PointF(points[2], points[3]), new PointF(points[6], points[7]), new PointF(points[4], points[5]));
        cropViewModel.getCropShape().getClass();
        // The rotated area replaces the old shape with its flag false.
        cropViewModel.setCropShape(new CropViewModel.CropShape(rotatedArea, false));
        return Unit.INSTANCE;
    }
}
