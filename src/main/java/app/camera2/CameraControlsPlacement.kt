/*
 * Places the measured controls in one pass. The capture button is centred horizontally, and the
 * import-file and import-image buttons sit 36dp to its left and right, each with its caption
 * centred beneath it. The capture button's y and the import-file column's y values come from the
 * measure step, while the import-image column's y values are computed here.
 */
package app.camera2

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal class CameraControlsPlacement(
    private val constraints: Constraints,
    private val captureButton: Placeable,
    private val captureY: Int,
    private val importFileButton: Placeable,
    private val density: MeasureScope,
    private val importFileY: Int,
    private val importFileText: Placeable,
    private val importFileTextY: Int,
    private val importImageButton: Placeable,
    private val importImageText: Placeable,
) : (Placeable.PlacementScope) -> Unit  {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // 横幅
        val maxWidth = constraints.maxWidth

        val importImageSpacing = with(density) { 4.dp.roundToPx() }
        // 撮影ボタンとインポートボタンの間隔
        val importSpacing = with(density) { 36.dp.roundToPx() }

        // 撮影ボタンの座標
        val captureButtonX = (maxWidth - captureButton.width) / 2

        with(placementScope) {
            captureButton.place(
                captureButtonX,
                captureY
            )
        }

        // インポートボタンの座標
        val importFileButtonX = captureButtonX - importFileButton.width - importSpacing

        // With maxWidth 400, a capture width of 72 and 36px spacing, the capture button sits at x
        // 164 and a 48px import button sits at 164 - 48 - 36 = 80.
        with(placementScope) {
            importFileButton.place(
                importFileButtonX,
                importFileY
            )
        }

        // インポートボタンの説明文の座標
        val importFileTextX = importFileButtonX + (importFileButton.width - importFileText.width) / 2

        // A caption wider than its button starts left of it: a 60px caption under the 48px button
        // at 80 starts at 80 + (48 - 60) / 2 = 74.
        with(placementScope) {
            importFileText.place(
                importFileTextX,
                importFileTextY
            )
        }

        // 画像取り込みボタンの座標
        val importImageButtonX = (captureButtonX + captureButton.width) + importSpacing

        // The button is centred on the capture button's height, just as the measure step does for
        // the import-file button.
        val importImageButtonY = captureY + (captureButton.height - importImageButton.height) / 2

        with(placementScope) {
            importImageButton.place(
                importImageButtonX,
                importImageButtonY
            )
        }

        // 画像取り込み説明文の座標
        val importImageTextX = importImageButtonX + (importImageButton.width - importImageText.width) / 2

        // The caption starts 4dp below this button's bottom.
        val importImageTextY = importImageButtonY + importImageButton.height + importImageSpacing

        with(placementScope) {
            importImageText.place(
                importImageTextX,
                importImageTextY
            )
        }
    }
}
