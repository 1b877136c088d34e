/*
 * Builds a slider's semantics: it marks the node disabled when enabled is false, and in every case
 * installs a SetProgress accessibility action with no label. The action's handler is a
 * DispatchLambda built from the value range, tick fractions, current value and change callback.
 */
package slider

import app.camera.widget.DispatchLambda
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled

private class SliderSemantics(
    private val enabled: Boolean,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val tickFractions: List<Float>,
    private val value: Float,
    private val onValueChange: (Float) -> Unit
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        if (!enabled) {
            semanticsPropertyReceiver.disabled()
        }
        semanticsPropertyReceiver[SemanticsActions.SetProgress] = AccessibilityAction(
            null,
            DispatchLambda(valueRange, tickFractions, value, onValueChange)
        )
    }
}
