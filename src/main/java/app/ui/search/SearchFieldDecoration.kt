/*
 * Builds the decoration lambda for a basic text field: the Material 3 decoration box wrapped
 * around the supplied inner field, which shows the placeholder while the text is empty.
 */
package app.ui.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Enabled, single-line, no visual transformation and zero content padding are fixed here, so only
 * the text, interaction source, colors and placeholder vary. Only value.text is passed, so
 * selection and composition play no part in the decoration.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun searchFieldDecoration(
    value: TextFieldValue,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors,
    placeholder: String,
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    TextFieldDefaults.DecorationBox(
        value = value.text,
        innerTextField = innerTextField,
        enabled = true,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = interactionSource,
        placeholder = { Text(text = placeholder) },
        colors = colors,
        contentPadding = PaddingValues(0.dp),
    )
}
