/*
 * Draws a Material 3 button that fills its parent's width and shows the localized "Apply" label.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenrolio.pdfscanner.R

/**
 * The full-width "Apply" button under the filter thumbnails.
 */
@Composable
fun ApplyButton(onClick: () -> Unit) {
    // Adds a 16 dp margin on each side and 8 dp above and below; a tap calls onClick.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(text = stringResource(R.string.lbl_apply))
    }
}
