package app.core.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public interface ProgressCounter2 {
    int getCount();

    /**
     * The trailing continuation parameter makes this a suspend function for Kotlin callers.
     */
    Object withCounter(int count, Function2 block, ContinuationImpl continuation);

    NonZeroFlow getCounter();
}
