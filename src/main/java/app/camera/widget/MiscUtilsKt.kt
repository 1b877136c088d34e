/*
 * Small helpers for the camera widgets: a selectable icon whose tint animates between two colors,
 * a builder for a target-based animation that takes its start velocity as a value rather than a
 * vector, casts from kotlinx serialization encoders and decoders to their Json forms, and an
 * escaper that renders a byte string as printable text. The functions are independent and share no
 * state.
 */
package app.camera.widget

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.protobuf.ByteString
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

@Composable
internal fun AnimatedIconTint(selected: Boolean, enabled: Boolean, onSelected: () -> Unit) {
    val baseColor = MaterialTheme.colors.onSurface
    // Both colors are remembered without a key, so they keep the values computed on the first
    // composition of this call.
    val selectedColor = remember { Color(0xFFFFE249) }
    val unselectedColor = remember { baseColor.copy(alpha = 0.7f) }
    // Drawable resources for the selected and unselected icon.
    val iconRes = if (selected) 2131231094 else 2131231093
    val targetColor = if (!selected) unselectedColor else selectedColor
    // animateColorAsState eases from the current tint to the new target each time selected flips,
    // so the icon fades rather than switching color at once.
    val tint by animateColorAsState(targetColor, label = "ColorAnimation")
    cameraIcon(iconRes, onSelected, enabled = enabled, tint = tint)
}

/**
 * initialVelocity is converted with the same converter used for the values, since
 * TargetBasedAnimation takes its start velocity only as a vector.
 */
fun <T, V : AnimationVector> createAnimationSpec(
    animationSpec: AnimationSpec<T>,
    typeConverter: TwoWayConverter<T, V>,
    initialValue: T,
    targetValue: T,
    initialVelocity: T
) : TargetBasedAnimation<T, V>
= TargetBasedAnimation(
    animationSpec = animationSpec,
    typeConverter = typeConverter,
    initialValue = initialValue,
    targetValue = targetValue,
    initialVelocityVector = typeConverter.convertToVector(initialVelocity)
)

/**
 * Casts this [Decoder] to a [JsonDecoder].
 *
 * @throws IllegalStateException if this [Decoder] is not a [JsonDecoder] instance
 */
internal inline fun Decoder.asJsonDecoder(): JsonDecoder = this as? JsonDecoder
    ?: error("This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got ${this::class}")

/**
 * Casts this [Encoder] to a [JsonEncoder].
 *
 * @throws IllegalStateException if this [Encoder] is not a [JsonEncoder] instance
 */
internal inline fun Encoder.asJsonEncoder(): JsonEncoder = this as? JsonEncoder
    ?: error("This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${this::class}")

/**
 * Escapes the bytes as the body of a C-style string literal; other non-printable
 * bytes become three-digit octal escapes.
 */
fun ByteString.escapeBytes(): String {
    val builder = StringBuilder(size())
    for (i in 0 until size()) {
        // byteAt yields a signed byte, so values above 127 become negative Ints here; they match
        // none of the printable cases and take the octal branch.
        val b = byteAt(i).toInt()
        when (b) {
            '"'.code -> builder.append("\\\"")
            '\''.code -> builder.append("\\'")
            '\\'.code -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> {
                if (b in 32..126) {
                    builder.append(b.toChar())
                } else {
                    builder.append('\\')
                    // Each octal digit masks three bits, so the sign-extended high bits are
                    // dropped: byte 0xFF arrives as -1 and is written as a backslash followed by
                    // 377, and byte 0 as a backslash followed by 000.
                    builder.append(((b ushr 6 and 3) + '0'.code).toChar())
                    builder.append(((b ushr 3 and 7) + '0'.code).toChar())
                    builder.append(((b and 7) + '0'.code).toChar())
                }
            }
        }
    }
    return builder.toString()
}
