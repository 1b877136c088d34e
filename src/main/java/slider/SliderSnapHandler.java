/*
 * Snaps the thumb toward the nearest step when it receives a float. Each step value v is placed at
 * v × width along the track, and the code picks the one closest to the offset in valueState. If
 * that position differs from the offset, it hands scope and a new SliderGestureEndContinuation to
 * gc.f_2.c. The continuation gets the drag state, both offsets and the received float.
 */
package slider;

import Fb.A_2;

import com.google.android.material.math.MathUtils;

import gc.I_2;

import java.util.Iterator;
import java.util.List;

import r0.x0_2;

public final class SliderSnapHandler implements Ub.l_2 {
    public final x0_2 valueState;
    public final List stepPositions;
    public final float width;
    public final I_2 scope;
    public final SliderDraggableState dragState;

    public SliderSnapHandler(x0_2 valueState, List stepPositions, float width, I_2 scope,
                             SliderDraggableState dragState) {
        this.valueState = valueState;
        this.stepPositions = stepPositions;
        this.width = width;
        this.scope = scope;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The received float is only forwarded to the continuation; it plays no part in choosing
        // the step.
        float floatValue = ((Float) obj).floatValue();
        float currentOffset = ((Number) valueState.getValue()).floatValue();
        Fb.p_2 defaultSpec = SliderComposables.lazyDefaultSpec;
        SliderSnapHandler sliderSnapHandler = this;
        float trackWidth = sliderSnapHandler.width;
        // Find the step position closest to the current offset.
        Iterator iterator = sliderSnapHandler.stepPositions.iterator();
        Number closestStep = null;
        if (iterator.hasNext()) {
            Object next = iterator.next();
            // A list with one element skips the loop and picks that element.
            if (iterator.hasNext()) {
                float value = ((Number) next).floatValue();
                float abs = Math.abs(MathUtils.lerp(0.0f, trackWidth, value) - currentOffset);
                do {
                    Object next2 = iterator.next();
                    float value2 = ((Number) next2).floatValue();
                    float minDistance = Math.abs(MathUtils.lerp(0.0f, trackWidth, value2) - currentOffset);
                    // The strict comparison keeps the earlier step on a tie: with offset 75, steps
                    // 0 and 0.5, and width 300, both distances are 75 and 0 is kept.
                    if (Float.compare(abs, minDistance) > 0) {
                        next = next2;
                        abs = minDistance;
                    }
                } while (iterator.hasNext());
            }
            // Step entries must be Floats; other Number types make this cast throw
            // ClassCastException.
            closestStep = (Float) next;
        }
        Number number = closestStep;
        // With an empty list the target equals the current offset, so nothing is handed to
        // gc.f_2.c.
        float targetOffset = number != null ? MathUtils.lerp(0.0f, trackWidth, number.floatValue()) : currentOffset;
        if (currentOffset == targetOffset) {
            ((Boolean) dragState.isDragging.getValue()).booleanValue();
        } else {
            gc.f_2.c(scope, null, new SliderGestureEndContinuation(dragState, currentOffset,
                    targetOffset, floatValue, null), 3);
        }
        return A_2.a;
    }
}
