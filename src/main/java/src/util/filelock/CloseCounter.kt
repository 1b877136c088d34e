package util.filelock

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts blocks held against a single close action. Acquired blocks must be
 * released by calls to release(). Once closed is set, no new blocks may
 * be acquired.
 */
class CloseCounter(val closeAction: () -> Unit) {
    val blockCount = AtomicInteger(0)
    val closed = AtomicBoolean(false)

    fun tryAcquire() : Boolean {
        // The closed check and the increment share one monitor, so no block is counted after
        // closing is observed.
        synchronized(this) {
            if (!closed.get()) {
                blockCount.incrementAndGet()
                return true
            }
            return false
        }
    }

    fun release() {
        synchronized(this) {
            // The count is decremented before the check, so an unbalanced call leaves it negative
            // when the exception is thrown.
            blockCount.decrementAndGet()

            if (blockCount.get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }
}
