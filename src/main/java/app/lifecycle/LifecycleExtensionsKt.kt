package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zenrolio.androidx.lifecycle.`Lifecycle$addObserver$7`
import com.zenrolio.androidx.lifecycle.`Lifecycle$addOneshotObserver$1`
import app.activitylifecycle.ActivityLambda
import app.activitylifecycle.ActivityLambdaAlt

/**
 * Registers a single observer built from these callbacks and returns it, so the caller can remove
 * it.
 */
public fun Lifecycle.addObserver(
    onCreate: (LifecycleOwner) -> Unit = NoOpLifecycleCallback(),
    onStart: (LifecycleOwner) -> Unit = ActivityCleanupCallback(0),
    onPause: (LifecycleOwner) -> Unit = NoOpLifecycleCallbackThree(),
    onDestroy: (LifecycleOwner) -> Unit = ActivityLambdaAlt(1),
): `Lifecycle$addObserver$7` {
    // The resume and stop callbacks always use their defaults
    val observer = `Lifecycle$addObserver$7`(onCreate, onPause, onStart, NoOpLifecycleCallbackTwo(), ActivityLambda(1), onDestroy)
    addObserver(observer)
    return observer
}

public fun Lifecycle.addOneshotObserver(
    onStart: ((LifecycleOwner) -> Unit)? = null,
    onPause: ((LifecycleOwner) -> Unit)? = null,
    onDestroy: ((LifecycleOwner) -> Unit)? = null,
): `Lifecycle$addOneshotObserver$1` {
    // The callbacks go in pause, start, destroy order, not in parameter order.
    val observer = `Lifecycle$addOneshotObserver$1`(this, onPause, onStart, onDestroy)
    addObserver(observer)
    return observer
}

/**
 * Only the onDestroy slot is set; the other callbacks stay null.
 */
public fun Lifecycle.addOneshotStopObserver(onDestroy: (LifecycleOwner) -> Unit) {
    addOneshotObserver(onDestroy = onDestroy)
}

/**
 * Only the onStart slot is set; the other callbacks stay null.
 */
public fun Lifecycle.addOneshotStartObserver(onStart: (LifecycleOwner) -> Unit) {
    addOneshotObserver(onStart = onStart)
}
