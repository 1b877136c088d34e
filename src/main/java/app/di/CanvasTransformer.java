/*
 * Applies clip, inset, scale and translate operations to the ImageCanvas of a DrawTarget that is
 * held as a plain Object. Each method casts it back to DrawTarget, so any other object throws
 * ClassCastException.
 */
package app.di;

import app.image.ImageCanvas;

import drawing.DrawTarget;

import geometry2.PackedFloatPair;
import geometry2.PackedOffsets;
import geometry2.PackedPoint;

public final class CanvasTransformer {

    public final Object binding;

    public CanvasTransformer(Object binding) {
        this.binding = binding;
    }

    public void clipRect(float left, float top, float right, float bottom, int transform) {
        ((DrawTarget) binding).getCanvas().clipRect(left, top, right, bottom, transform);
    }

    public void resize(float left, float top, float horizontalOffset, float verticalOffset) {
        DrawTarget binding = (DrawTarget) this.binding;
        ImageCanvas canvas = binding.getCanvas();

        // The new size shrinks by both insets on each axis. For example, size 100 by 80 with left
        // 10, top 5, horizontalOffset 20 and verticalOffset 15 gives 70 by 60.
        long size = PackedOffsets.pack(PackedPoint.getX(binding.getSize()) - (horizontalOffset + left),
                PackedPoint.getY(binding.getSize()) - (verticalOffset + top));

        // Written as !(>= 0) so that a NaN dimension is rejected too. Nothing has been changed yet
        // when this throws.
        if (!(PackedPoint.getX(size) >= 0.0F) || !(PackedPoint.getY(size) >= 0.0F)) {
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero");
        }

        binding.setSize(size);

        // After resizing, moves the origin by left and top so drawing starts inside the inset.
        canvas.translate(left, top);
    }

    public void scaleAroundPivot(float scaleX, float scaleY, long pivot) {
        ImageCanvas canvas = ((DrawTarget) binding).getCanvas();

        // Moves the origin to the pivot, scales, then moves back, so the pivot stays fixed. With
        // pivot (50, 50) and scale 2, x = 60 maps to 2 × (60 − 50) + 50 = 70.
        canvas.translate(PackedFloatPair.getX(pivot), PackedFloatPair.getY(pivot));
        canvas.scale(scaleX, scaleY);
        canvas.translate(-PackedFloatPair.getX(pivot), -PackedFloatPair.getY(pivot));
    }

    public void translate(float horizontalOffset, float verticalOffset) {
        ((DrawTarget) binding).getCanvas().translate(horizontalOffset, verticalOffset);
    }
}
