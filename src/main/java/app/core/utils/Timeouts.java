/*
 * Holds one shared constant, a kotlin.time.Duration of 300 milliseconds kept in its packed long
 * form and built once when the class loads.
 */
package app.core.utils;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class Timeouts {
    // Encoded kotlin.time.Duration value of 300 ms.
    public static final long timeoutMillis;

    static {
        Duration.Companion companion = Duration.Companion;
        timeoutMillis = DurationKt.toDuration(300, DurationUnit.MILLISECONDS);
    }
}
