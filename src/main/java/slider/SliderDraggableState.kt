/*
 * Adapts a delta callback to Compose's DraggableState: dispatchRawDelta and each dragBy inside a
 * drag session both forward pixels to onDelta, while a MutatorMutex runs drag sessions one at a
 * time by priority and isDragging is raised while a session runs.
 */
package slider

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.coroutineScope

class SliderDraggableState(
    private val onDelta: (Float) -> Unit
) : DraggableState {

    /**
     * Held in Compose state, so readers recompose when a drag session starts or ends.
     */
    var isDragging by mutableStateOf(false)
        private set

    private val dragScope = object : DragScope {
        override fun dragBy(pixels: Float): Unit = onDelta(pixels)
    }

    private val dragMutex = MutatorMutex()

    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit
    ): Unit = coroutineScope {
        isDragging = true
        dragMutex.mutateWith(dragScope, dragPriority, block)
        isDragging = false
    }

    override fun dispatchRawDelta(delta: Float): Unit = onDelta(delta)
}
