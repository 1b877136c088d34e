/*
 * Sets the holder's weight, marks it dirty, then triggers update.
 */
package ui.compose

object WeightSetter : (TextStateHolder, Float) -> Unit {
    override fun invoke(state: TextStateHolder, weight: Float) {
        state.weight = weight
        state.dirty = true
        state.update()
    }
}
