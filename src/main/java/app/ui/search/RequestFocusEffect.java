/*
 * Coroutine body that asks a FocusRequester for focus once and finishes without suspending.
 * drawSearchBar passes a remembered instance to an effect together with the query, and create
 * builds a fresh copy for each launch that shares the same requester.
 */
package app.ui.search;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zenrolio.pdfscanner.feature.list.widget.toolbar.SearchToolbarKt$Input$3$1", f = "SearchToolbar.kt", l = {}, m = "invokeSuspend")
public final class RequestFocusEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester focusRequester;

    public RequestFocusEffect(FocusRequester focusRequester, Continuation<? super RequestFocusEffect> continuation) {
        // Arity 2 matches the scope and the continuation that invoke receives.
        super(2, (Continuation) continuation);
        this.focusRequester = focusRequester;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RequestFocusEffect(focusRequester, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestFocusEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before focus is requested.
        ResultKt.throwOnFailure(obj);
        focusRequester.requestFocus();
        return Unit.INSTANCE;
    }
}
