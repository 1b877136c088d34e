/*
 * Density-aware scope that reports a size as a long and runs, through withHandlerScope, a block
 * that receives a PointerInputHandlerScope and a Continuation.
 */
package ui.input.pointer;

import androidx.compose.ui.unit.Density;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface PointerInputScope extends Density {
    long getSize();

    <R> Object withHandlerScope(Function2<? super PointerInputHandlerScope, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation);
}
