package initialization

import app.events.DurationRanges
import app.logging.LogLevel
import app.logging.LoggerFactory
import java.util.LinkedList

/**
 * The ad start-up steps that providers register, each with whether it blocks (runs off the main
 * thread). The first banner activity takes the list and runs it once.
 */
object InitializerRegistry {
    @JvmField
    val log = LoggerFactory.getLogger("InitializerRegistry", LogLevel.Info)

    @JvmField
    val lock = Any()

    /**
     * Set once the steps have been taken to run; steps added later are not run.
     */
    @JvmField
    @Volatile
    var isStarted = false

    @JvmField
    var initializers = LinkedList<Pair<Initializer, Boolean>>()

    @JvmField
    var finishCallbacks = LinkedList<InitializationFinishCallback>()

    /**
     * Package names of the registered ad SDKs.
     */
    @JvmField
    val packageNames = LinkedHashSet<String>()

    fun addInitializer(isBlocking: Boolean, initializer: Initializer) {
        synchronized(lock) {
            initializers.add(initializer to isBlocking)
        }
    }

    fun addPackageNames(vararg names: String) {
        synchronized(lock) {
            packageNames.addAll(names)
        }
    }

    /**
     * Runs once every registered step has finished or timed out.
     */
    fun addFinishCallback(callback: InitializationFinishCallback) {
        synchronized(lock) {
            finishCallbacks.add(callback)
        }
    }

    /**
     * The analytics label of a start-up duration.
     */
    fun getTimeRange(millis: Long): String =
        DurationRanges.getRangeLabel(millis, DurationRanges.SlowDurationRange::class.java)

    fun interface InitializationFinishCallback {
        fun onInitializationFinished()
    }
}
