/*
 * The default currentTimeMillis returns System.currentTimeMillis, because converting milliseconds
 * to milliseconds leaves the value unchanged.
 */
package app.platform

import java.util.concurrent.TimeUnit

interface Clock {
    fun currentTimeMillis(): Long =
        TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
}
