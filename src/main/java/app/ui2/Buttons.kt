/*
 * Draws full-width 48dp buttons whose background is a two-layer slab: it looks raised at rest and
 * sunk while a press is held. The four public button composables differ only in whether they show
 * text or an icon, and in which painter lambda they hand to EdgedButtonImpl. That impl owns the
 * click handling and the pressed flag, and passes the flag to the painter on each recomposition.
 * GradientProgress and ToggleGradientProgress share one geometry and differ only in their brushes:
 * a face offset by the depth over a fixed lower slab, with thin lines along the face's top and
 * bottom.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.LocalAppColors

@Composable
fun themedTextButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Text color comes from the LocalAppColors composition local rather than MaterialTheme. The
    // background is ToggleGradientProgress at its default 2dp depth.
    val transSpanColor = LocalAppColors.current.contentColor

    EdgedButtonImpl(
        modifier = modifier,
        onClick = onClick,
        text = text,
        content = { pressed ->
            ToggleGradientProgress(selected = pressed, modifier = Modifier.fillMaxSize())
        },
        textColor = transSpanColor)
}

@Composable
fun textButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val transSpanColor = MaterialTheme.colorScheme.c()

    // Same layout as themedTextButton, but the background is GradientProgress.
    EdgedButtonImpl(
        modifier = modifier,
        onClick = onClick,
        text = text,
        content = { pressed ->
            GradientProgress(selected = pressed, modifier = Modifier.fillMaxSize())
        },
        textColor = transSpanColor)
}

/**
 * Shared body of every button here. Callers supply the background painter through content, and the
 * impl tells it whether a press is in progress. No caller in this file passes fontSize, so labels
 * always use 18.sp.
 */
@Composable
private fun EdgedButtonImpl(
    modifier: Modifier,
    onClick: () -> Unit,
    text: String?,
    icon: Painter? = null,
    tint: Color = Color.Unspecified,
    content: @Composable BoxScope.(Boolean) -> Unit,
    textColor: Color,
    fontSize: TextUnit = 18.sp,
) {
    // remember keeps one interaction source across recompositions. A fresh source would lose a
    // press in progress and reset the pressed flag.
    val edgedButtonInteractionSource = remember { MutableInteractionSource() }
    // Becomes true on press and false on release or cancel. Reading its value below makes the Box
    // recompose, so the painter redraws sunk or raised.
    val buttonPressed = edgedButtonInteractionSource.collectIsPressedAsState()
    // indication = null removes the default press indication, so the painter's sink is the only
    // press feedback. Width comes from the parent, and height is fixed at 48dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .wrapContentHeight()
            .clickable(
                interactionSource = edgedButtonInteractionSource,
                indication = null,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.b
    ) {
        // the background is drawn by the caller and reacts to the pressed state
        content(buttonPressed.value)
        // matchParentSize sizes the label to the Box, minus 16dp on each side and 2dp at the
        // bottom. maxLines = 1 keeps a long label on one line.
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 2.dp)
                    .align(Alignment.e)
                    .matchParentSize(),
                color = textColor,
                fontSize = fontSize,
                fontWeight = FontWeight.h,
                overflow = TextOverflow.d,
                maxLines = 1
            )
        }
        // The icon is drawn over the painter. A tint of Color.Unspecified means no color filter,
        // so the painter's own colors show.
        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.align(Alignment.e),
                colorFilter = if (tint != Color.Unspecified) ColorFilter.tint(tint) else null
            )
        }
    }
}

@Composable
fun edgedButton(
    icon: Painter?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = 4.dp,
    color: Color,
) {
    // text is null, so textColor is passed but never read by the impl. elevation becomes the
    // painter's depth: the 4dp default is twice the painter's own 2dp default.
    val textColor = MaterialTheme.colorScheme.c()
    EdgedButtonImpl(
        modifier = modifier,
        onClick = onClick,
        text = null,
        icon = icon,
        tint = color,
        content = { isPressed ->
            GradientProgress(
                selected = isPressed,
                modifier = Modifier.fillMaxSize(),
                progress = elevation
            )
        },
        textColor = textColor
    )
}

@Composable
fun edgedToggleButton(
    icon: Painter?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = 4.dp,
    color: Color = Color.Unspecified,
) {
    val textColor = MaterialTheme.colorScheme.c()
    // The Boolean handed to ToggleGradientProgress is the press state, not a stored toggle, so the
    // slab pops back up on release.
    EdgedButtonImpl(
        modifier = modifier,
        onClick = onClick,
        text = null,
        icon = icon,
        tint = color,
        content = { selected ->
            ToggleGradientProgress(
                selected = selected,
                modifier = Modifier.fillMaxSize(),
                progress = elevation
            )
        },
        textColor = textColor
    )
}

@Composable
fun GradientProgress(
    selected: Boolean,
    modifier: Modifier,
    progress: Dp = 2.dp,
) {
    // Colors of the face at rest. When pressed, the face is the single solid color set below.
    val defaultColorStops = arrayOf(
            0.0f to Color(0xFFFFFFFF),
            0.45f to Color(0xFFF8F8F8),
            0.55f to Color(0xFFF5F5F5),
            1.0f to Color(0xFFF0F0F0)
        )
    val highlightColor = if (selected) Color(0xFFF5F5F5) else Color(0xFFFCFCFC)
    val unselectedColorStops = arrayOf(
            0.0f to Color(0xFFEAEAEA),
            1.0f to Color(0xFFD3D3D3)
        )
    // The face is partly transparent, so where it overlaps the lower slab, that slab shows through
    // more at rest (0.6) than pressed (0.8).
    val alpha = (if (selected) 0.8 else 0.6).toFloat()
    val width = 0.2.dp
    val background: Brush = if (selected) {
        SolidColor(Color(0xFFEBEBEB))
    } else {
        Brush.a(*defaultColorStops)
    }
    val edgeColor = if (selected) Color(0xFFB5B5B5) else Color(0xFFCCCCCC)
    // Worked case: a 48dp canvas with 4dp depth gives a 44dp face. At rest the face spans 0–44,
    // leaving the lower slab visible from 44 to 48 as a bottom edge. Pressed, the face spans 4–48,
    // exactly over the lower slab, and the top 4dp is left empty. Brush.verticalGradient with
    // default bounds spans the whole canvas height, not just the rectangle being drawn.
    Canvas(
        modifier = modifier,
        onDraw = {
            val depthPx = progress.toPx()
            val lineWidthPx = width.toPx()
            // the face sinks onto its edge while selected
            val faceTop = if (selected) depthPx else 0f
            val faceSize = Size(size.width, size.height - depthPx)
            val faceBottom = faceTop + faceSize.height

            drawRect(
                brush = Brush.verticalGradient(*unselectedColorStops),
                topLeft = Offset(0f, depthPx),
                size = faceSize
            )

            drawRect(
                brush = background,
                topLeft = Offset(0f, faceTop),
                size = faceSize,
                alpha = alpha
            )

            drawLine(highlightColor, Offset(0f, faceTop), Offset(size.width, faceTop), lineWidthPx)
            drawLine(edgeColor, Offset(0f, faceBottom), Offset(size.width, faceBottom), lineWidthPx)
        }
    )
}

/**
 * Same geometry as GradientProgress. Here the lower slab's brush also switches with selected, and
 * both edge lines are drawn with gradients instead of flat colors.
 */
@Composable
fun ToggleGradientProgress(
    selected: Boolean,
    modifier: Modifier,
    progress: Dp = 2.dp,
) {
    val defaultColorStops = arrayOf(
            0.0f to Color(0xFF73DDC3),
            0.4f to Color(0xFF62CBAC),
            0.65f to Color(0xFF2FAC95),
            1.0f to Color(0xFF158678),
        )
    val unselectedColorStops = arrayOf(
            0.0f to Color(0xFF378577),
            1.0f to Color(0xFF1B6A61),
        )
    // Both stops change with selected, so the top line's color changes when the face sinks.
    val selectedColorStops = arrayOf(
            0.0f to Color(if (selected) 0xFF0E9A81 else 0xFF29B88D),
            1.0f to Color(if (selected) 0xFF1DA990 else 0xFF4ABBA7),
        )
    // Used for the bottom line in both states.
    val unselectedToggleProgressColorStops = arrayOf(
            0.0f to Color(0xFF1F9D61),
            1.0f to Color(0xFF26907D),
        )
    val alpha = (if (selected) 0.8 else 0.6).toFloat()
    val width = 0.2.dp
    val background: Brush = if (selected) {
        SolidColor(Color(0xFF168679))
    } else {
        Brush.a(*defaultColorStops)
    }
    // Lower slab: one flat color when selected, a gradient at rest.
    val edgeBrush: Brush = if (selected) {
        SolidColor(Color(0xFF0E5D54))
    } else {
        Brush.a(*unselectedColorStops)
    }
    Canvas(
        modifier = modifier,
        onDraw = {
            val depthPx = progress.toPx()
            val lineWidthPx = width.toPx()
            // the face sinks onto its edge while selected
            val faceTop = if (selected) depthPx else 0f
            val faceSize = Size(size.width, size.height - depthPx)
            val faceBottom = faceTop + faceSize.height

            drawRect(
                brush = edgeBrush,
                topLeft = Offset(0f, depthPx),
                size = faceSize
            )

            drawRect(
                brush = background,
                topLeft = Offset(0f, faceTop),
                size = faceSize,
                alpha = alpha
            )

            drawLine(
                brush = Brush.verticalGradient(*selectedColorStops),
                start = Offset(0f, faceTop),
                end = Offset(size.width, faceTop),
                strokeWidth = lineWidthPx
            )
            drawLine(
                brush = Brush.verticalGradient(*unselectedToggleProgressColorStops),
                start = Offset(0f, faceBottom),
                end = Offset(size.width, faceBottom),
                strokeWidth = lineWidthPx
            )
        }
    )
}
