/*
 * Holds the mode passed in as Compose snapshot state, alongside a callback for requesting a
 * change.
 */
package ui.input

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

class InputModeState(
    inputType: InputMode,
    val onRequestInputModeChange: (InputMode) -> Boolean,
) : InputModeProvider {
    override val inputModeState: InputMode by mutableStateOf(inputType)
}
