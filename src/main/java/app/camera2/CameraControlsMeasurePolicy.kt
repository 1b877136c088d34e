/*
 * Measures the camera control row, finding each of five children by layoutId: a capture button, an
 * import-file button and caption on one side, and an import-image button and caption on the other.
 * Buttons are measured without limits, and captions are capped at 100dp wide. The vertical offsets
 * worked out here go to CameraControlsPlacement together with the placeables, and it does all
 * horizontal positioning.
 */
package app.camera2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal object CameraControlsMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val dpSize = 100.dp

        // first throws NoSuchElementException when no child carries this id, so all five ids must
        // be present; if an id is repeated, only the first child with it is used.
        val captureButton = measurables.first {
            it.layoutId == CameraControlId.CaptureButton
        }.measure(Constraints())

        val importFileButton = measurables.first {
            it.layoutId == CameraControlId.ImportFileButton
        }.measure(Constraints())

        val importFileTextTop = 18.dp.roundToPx()

        val importFileText = measurables.first {
            it.layoutId == CameraControlId.ImportFileText
        }.measure(
            Constraints(
                maxWidth = dpSize.roundToPx()
            )
        )

        // Despite its name, this is the top of the import-file button, centred on the capture
        // button: with capture 72px, button 48px and 18dp as 18px, it is 18 + (72 - 48) / 2 = 30.
        val importImageTextTop = importFileTextTop +
                (captureButton.height - importFileButton.height) / 2

        val importImageButton = measurables.first {
            it.layoutId == CameraControlId.ImportImageButton
        }.measure(Constraints())

        // This is where the import-file caption starts, 4dp below that button: with the numbers
        // above, 30 + 48 + 4 = 82.
        val importImageButtonBottom = importImageTextTop + importFileButton.height + 4.dp.roundToPx()

        val importImageText = measurables.first {
            it.layoutId == CameraControlId.ImportImageText
        }.measure(
            Constraints(
                maxWidth = dpSize.roundToPx()
            )
        )

        val importImageTextBottom = importImageButtonBottom + importFileText.height

        val layoutWidth = constraints.maxWidth
        // The height covers the import-file caption's bottom, but is never less than LocalFabSize.
        val layoutHeight = maxOf(
            importImageTextBottom,
            LocalFabSize.roundToPx()
        )

        return layout(
            width = layoutWidth,
            height = layoutHeight,
            placementBlock = CameraControlsPlacement(
                constraints = constraints,
                captureButton = captureButton,
                captureY = importFileTextTop,
                importFileButton = importFileButton,
                density = this,
                importFileY = importImageTextTop,
                importFileText = importFileText,
                importFileTextY = importImageButtonBottom,
                importImageButton = importImageButton,
                importImageText = importImageText
            )
        )
    }
}
