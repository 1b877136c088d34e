/*
 * Pairs an executor with an atomic pending counter starting at zero.
 */
package camera.compat

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

class ExecutorCounter(
    val executor: Executor
) {
    val pendingCount = AtomicInteger(0)
}
