/*
 * Continuation object for StarView.animateStarIntro. When resumed, it records the result, flags
 * labelBits, and calls animateStarIntro again, passing itself as the continuation.
 */
package app.ratingview;

import android.animation.ValueAnimator;

import com.zenrolio.foundation.android.userinteraction.rating.view.StarView;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zenrolio.foundation.android.userinteraction.rating.view.StarView", f = "StarView.kt", l = {139, 86, 155}, m = "animateStarIntro")
public final class AnimateStarIntroContinuation extends ContinuationImpl {

    public final StarView starView;
    public int labelBits;
    public ValueAnimator animator;
    public Object resultValue;
    public Object spilledValue;
    public Object suspendResult;


    public AnimateStarIntroContinuation(StarView starView, ContinuationImpl continuation2) {
        super(continuation2);
        this.starView = starView;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The resume value is stored before re-entry because animateStarIntro receives only this
        // object, not obj.
        this.suspendResult = obj;
        // ORing Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, e.g. 1 becomes
        // 0x80000001.
        this.labelBits |= Integer.MIN_VALUE;
        return starView.animateStarIntro(0, this);
    }
}
