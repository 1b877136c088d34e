// A small stand-in for simple-stack (com.zhuinden.simplestack), written from the app's callers,
// because no registry serves the library.
package com.zhuinden.simplestack

import android.os.Bundle
import android.os.Parcelable

/**
 * A history of navigation keys. Every move becomes a [StateChange] handed to the [StateChanger];
 * moves asked for while one is being drawn (or while no state changer is attached) wait in a
 * queue and run in order once the changer calls back.
 */
class Backstack {
    private class PendingChange(val keys: List<Any>, val direction: Int, val initialization: Boolean)

    private var initialKeys: List<Any>? = null

    /** Keys of the last completed state change; null until the first one completes. */
    private var history: List<Any>? = null
    private val queue = ArrayDeque<PendingChange>()
    private var inProgress: PendingChange? = null
    private var stateChanger: StateChanger? = null
    private val savedStates = LinkedHashMap<Any, SavedState>()

    /** Gives the keys shown when the first state changer is attached. */
    fun setup(initialKeys: List<*>) {
        check(history == null && inProgress == null) { "setup() must come before the first state change" }
        this.initialKeys = checkKeys(initialKeys)
    }

    /**
     * Attaches [stateChanger] and sends it the whole history as a [StateChange.REPLACE] from no
     * keys (so a new changer, e.g. a recreated activity's, draws it from scratch), unless other
     * changes are already waiting.
     */
    fun setStateChanger(stateChanger: StateChanger) {
        if (inProgress == null && queue.isEmpty()) {
            queue.add(PendingChange(activeHistory(), StateChange.REPLACE, initialization = true))
        }
        this.stateChanger = stateChanger
        runPending()
    }

    /** Attaches [stateChanger] again (after a pause) without a new initialization. */
    internal fun reattachStateChanger(stateChanger: StateChanger) {
        if (this.stateChanger == null) {
            this.stateChanger = stateChanger
            runPending()
        }
    }

    /** Detaches the state changer; moves queue up until one is attached again. */
    internal fun removeStateChanger() {
        stateChanger = null
    }

    /** The keys of the last completed state change (the initial keys before the first one). */
    @Suppress("UNCHECKED_CAST")
    fun <K> getHistory(): History<K> =
        History.from(history ?: initialKeys ?: notSetUp()) as History<K>

    /** Shows [newKey]: goes back to it if it is in the history, otherwise pushes it. */
    fun goTo(newKey: Any) {
        val active = activeHistory()
        when (val index = active.indexOf(newKey)) {
            -1 -> enqueue(active + newKey, StateChange.FORWARD)
            active.lastIndex -> enqueue(active, StateChange.REPLACE)
            else -> enqueue(active.subList(0, index + 1), StateChange.BACKWARD)
        }
    }

    /**
     * Pops the top key. Returns false at the root (nothing to pop), so the caller can close the
     * screen; returns true while a state change is still running or waiting.
     */
    fun goBack(): Boolean {
        if (inProgress != null || queue.isNotEmpty()) return true
        if (initialKeys == null) return false
        val active = activeHistory()
        if (active.size <= 1) return false
        enqueue(active.dropLast(1), StateChange.BACKWARD)
        return true
    }

    /** Goes back to [newKey] if an earlier screen holds it, otherwise puts it in place of the top. */
    fun goUp(newKey: Any) {
        val active = activeHistory()
        if (active.size > 1 && newKey in active) goTo(newKey) else replaceTop(newKey, StateChange.BACKWARD)
    }

    fun replaceTop(newTop: Any, direction: Int) {
        enqueue(activeHistory().dropLast(1) + newTop, direction)
    }

    fun setHistory(newHistory: List<*>, direction: Int) {
        require(newHistory.isNotEmpty()) { "New history cannot be null or empty" }
        enqueue(checkKeys(newHistory), direction)
    }

    /** The saved state of [key]'s screen, created empty on first use. */
    fun getSavedState(key: Any): SavedState = savedStates.getOrPut(key) { SavedState(key) }

    /** The history the next move starts from: the last waiting or running change's keys. */
    private fun activeHistory(): List<Any> =
        queue.lastOrNull()?.keys ?: inProgress?.keys ?: history ?: initialKeys ?: notSetUp()

    private fun enqueue(keys: List<Any>, direction: Int) {
        activeHistory() // fails before setup()
        queue.add(PendingChange(checkKeys(keys), direction, initialization = false))
        runPending()
    }

    private fun runPending() {
        val changer = stateChanger ?: return
        if (inProgress != null) return
        val change = queue.removeFirstOrNull() ?: return
        inProgress = change
        val previous = if (change.initialization) emptyList() else history.orEmpty()
        var completed = false
        changer.handleStateChange(
            StateChange(History.from(previous), History.from(change.keys), change.direction),
        ) {
            check(!completed) { "A state change can be completed only once" }
            completed = true
            history = change.keys
            inProgress = null
            savedStates.keys.retainAll(change.keys.toSet())
            runPending()
        }
    }

    /** The waiting target history and the screens' saved states, with keys made Parcelable. */
    internal fun saveState(keyParceler: KeyParceler): Bundle = Bundle().apply {
        putParcelableArrayList(HISTORY, ArrayList(activeHistory().map(keyParceler::toParcelable)))
        putParcelableArrayList(STATES, ArrayList(savedStates.values.map { it.toBundle(keyParceler) }))
    }

    /** Takes a history saved by [saveState] in place of the initial keys (before the first change). */
    @Suppress("DEPRECATION")
    internal fun restoreState(saved: Bundle, keyParceler: KeyParceler) {
        saved.classLoader = Backstack::class.java.classLoader
        val keys = saved.getParcelableArrayList<Parcelable>(HISTORY).orEmpty().map(keyParceler::fromParcelable)
        if (keys.isNotEmpty()) setup(keys)
        for (state in saved.getParcelableArrayList<Bundle>(STATES).orEmpty()) {
            SavedState.fromBundle(state, keyParceler).let { savedStates[it.key] = it }
        }
    }

    private fun checkKeys(keys: List<*>): List<Any> {
        require(keys.isNotEmpty()) { "A history needs at least one key" }
        return keys.map { requireNotNull(it) { "A history cannot hold null keys" } }
    }

    private fun notSetUp(): Nothing = throw IllegalStateException("A backstack must be set up before navigation.")

    private companion object {
        const val HISTORY = "simplestack.history"
        const val STATES = "simplestack.savedStates"
    }
}
