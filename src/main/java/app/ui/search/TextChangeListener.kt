/*
 * Text field callback that stores every new value in the shared state and reports text that
 * differs from the initial text.
 */
package app.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextChangeListener(
    private val initialText: String,
    private val onTextChanged: (String) -> Unit,
    private val textState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        textState.value = value

        // The comparison is against initialText, not the previous value, so selection-only changes
        // still report while the text differs from it.
        if (initialText != value.text) {
            onTextChanged(value.text)
        }
    }
}
