/*
 * Runs one drag step as a three-argument suspending lambda. invoke builds a new instance bound to
 * the same valueState, stores the drag delta in it, and runs invokeSuspend at once. invokeSuspend
 * reads the callback currently held in valueState and passes it the delta. It returns without
 * suspending.
 */
package slider;

import Fb.A_2;

import gc.I_2;

import r0.x0_2;

@Mb.e_2(c = "com.zenrolio.pdfscanner.commons.ui.widgets.slider.SliderHorizontalKt$SliderHorizontal$3$drag$1$1", f = "SliderHorizontal.kt", l = {}, m = "invokeSuspend")
public final class SliderDragCoroutine extends Mb.i_2 implements Ub.q_2 {
    public final x0_2 valueState;
    public float dragDelta;

    public SliderDragCoroutine(x0_2 valueState, Kb.e_2 continuation) {
        super(3, continuation);
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        I_2 coroutineScope = (I_2) obj;
        float delta = ((Number) obj2).floatValue();
        Kb.e_2 continuation = (Kb.e_2) obj3;
        // A new instance per call gives each drag step its own dragDelta; the scope argument is
        // not used.
        SliderDragCoroutine sliderDragCoroutine = new SliderDragCoroutine(valueState, continuation);
        sliderDragCoroutine.dragDelta = delta;
        return sliderDragCoroutine.invokeSuspend(A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Lb.a_2 coroutineSingletons = Lb.a_2.COROUTINE_SUSPENDED;
        Fb.n_2.b(obj);
        float f = this.dragDelta;
        // The callback is read when the step runs, so replacing the function in valueState takes
        // effect on the next delta.
        Ub.l_2 callback = (Ub.l_2) valueState.getValue();
        Float boxedDelta = Float.valueOf(f);
        callback.invoke(boxedDelta);
        return A_2.a;
    }
}
