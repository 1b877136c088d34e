package app.prefs

import X1.h0_2
import android.content.SharedPreferences
import android.view.View
import androidx.compose.runtime.ParcelableSnapshotMutableState
import f2.b_2
import java.io.Closeable
import kotlin.reflect.KProperty
import r0.U_2
import r0.W_2
import r0.k1_2
import r0.k_2
import r0.l1_2
import r0.u1_2
import r0.x0_2
import s0.f_2

fun disposeAllListeners(view: View) {
    for (childView in h0_2.a(view)) {
        val feedbackTag = getOrCreateTag(childView)
        // Walks from the last index down, so listeners are disposed in reverse list order.
        for (index in feedbackTag.a.indices.reversed()) {
            val listener = feedbackTag.a[index]
            listener.a()
        }
    }
}

/**
 * When an earlier error exists, a close failure is attached to it as suppressed, so the original
 * cause is the one that propagates. With no cause, close errors are thrown directly.
 */
fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}

fun getPool(): f_2<W_2> {
    val holder = l1_2.b
    var pool = holder.a()
    // Created lazily and stored back into the holder, so later calls return the same pool.
    if (pool == null) {
        pool = f_2(emptyArray<W_2>(), 0)
        holder.b(pool)
    }
    return pool
}

fun <T> createDerivedState(calculation: () -> T): U_2<T> = U_2(calculation, null)

// The holder is kept as a view tag and created on first access
fun getOrCreateTag(hostView: View): b_2 {
    val tag = hostView.getTag(2131362390) as b_2?
    return tag ?: b_2().also { hostView.setTag(2131362390, it) }
}

fun intPreference(keyFactory: (KProperty<*>) -> String, preferences: SharedPreferences): IntPreference =
    IntPreference(keyFactory, preferences, 0)

fun <T> createMutableState(value: T, policy: k1_2<T>): ParcelableSnapshotMutableState<T> =
    ParcelableSnapshotMutableState(value, policy)

// Keeps one state per call site and updates it with the latest value on every call
fun <T> rememberState(value: T, composer: k_2): x0_2<T> {
    composer.e(-1058319986)
    composer.e(-492369756)
    var remembered = composer.f()
    // The sentinel marks an empty slot. The state is created and stored only on the first pass
    // through this call site.
    if (remembered === k_2.a_2.a) {
        @Suppress("UNCHECKED_CAST")
        remembered = createMutableState(value, u1_2.a as k1_2<T>)
        composer.A(remembered)
    }
    composer.D()
    @Suppress("UNCHECKED_CAST")
    val state = remembered as x0_2<T>
    state.value = value
    composer.D()
    return state
}
