package app.database2;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function0;

import java.lang.reflect.Method;

/**
 * Looks up SQLiteDatabase's getThreadSession method reflectively and makes it
 * accessible; yields null when the lookup fails.
 */
public final class ThreadSessionMethodLookup implements Function0 {

    @Override
    public final Object invoke() {
        Method getTransactionMethod;
        try {
            // getDeclaredMethod finds it only if SQLiteDatabase itself declares it.
            getTransactionMethod = SQLiteDatabase.class.getDeclaredMethod(
                    "getThreadSession"
            );

            // setAccessible allows invoking it even when it is not public.
            getTransactionMethod.setAccessible(true);
        } catch (Throwable e) {
            // Any failure, including access denial, yields null instead of an exception.
            getTransactionMethod = null;
        }

        return getTransactionMethod;
    }
}
