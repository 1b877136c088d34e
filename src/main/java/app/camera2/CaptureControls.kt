/*
 * Lays out a capture button and two import actions, each with a button and a text slot, under a
 * header. ImportControls passes its three click callbacks to concrete button composables and hands
 * those, with the text composables, as slots to ShowCaptureControls. ShowCaptureControls wraps
 * each slot in a Box tagged with a CameraControlId layout id and passes all five to a custom
 * Layout. CameraControlsMeasurePolicy then decides where each child goes.
 */
package app.camera2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp

val buttonSize = 128.dp

/**
 * Each slot lambda runs once inside its own tagged Box, so a slot that emits nothing still leaves
 * an empty child for the measure policy.
 */
@Composable
fun ShowCaptureControls(
    captureButton: @Composable () -> Unit,
    importFileButton: @Composable () -> Unit,
    importFileText: @Composable () -> Unit,
    importImageButton: @Composable () -> Unit,
    importImageText: @Composable () -> Unit,
) {
    Surface {
        // Remember keeps the same policy reference across recompositions, so Layout receives an
        // unchanged policy each time.
        val measurePolicy = remember { CameraControlsMeasurePolicy }
        // Each slot is tagged with a layout id so the measure policy can place it
        Layout(
            content = {
                Box(Modifier.layoutId(CameraControlId.CaptureButton)) {
                    captureButton()
                }
                Box(Modifier.layoutId(CameraControlId.ImportFileButton)) {
                    importFileButton()
                }
                Box(Modifier.layoutId(CameraControlId.ImportFileText)) {
                    importFileText()
                }
                Box(Modifier.layoutId(CameraControlId.ImportImageButton)) {
                    importImageButton()
                }
                Box(Modifier.layoutId(CameraControlId.ImportImageText)) {
                    importImageText()
                }
            },
            measurePolicy = measurePolicy,
        )
    }
}

/**
 * All callbacks default to no-op lambdas, so callers can pass only the actions they handle; the
 * other buttons still render but do nothing when clicked.
 */
@Composable
fun ImportControls(
    onImportFile: () -> Unit = {},
    onCapture: () -> Unit = {},
    onImportImage: () -> Unit = {},
) {
    // The Column stacks the full-width header above the controls surface.
    Column(Modifier) {
        ControlsHeader(Modifier.fillMaxWidth())
        Surface {
            ShowCaptureControls(
                captureButton = { CaptureButton(onClick = onCapture) },
                importFileButton = { ImportFileButton(onClick = onImportFile) },
                importFileText = { ImportFileText() },
                importImageButton = { ImportImageButton(onClick = onImportImage) },
                importImageText = { ImportImageText() },
            )
        }
    }
}
