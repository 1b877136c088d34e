/*
 * Draws spanned text with a Compose brush shader sized to the size property, applying the alpha on
 * every draw.
 */
package app.text2

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import app.ui.applyAlpha

/**
 * ブラシを文字列のスパンとして表現するためのCharacterStyle
 */
class BrushSpan(
    private val shaderBrush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    var size = Size.Unspecified

    private var shaderPair: Pair<Size, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        // 透明度の設定
        textPaint.applyAlpha(alpha)

        val sizeValue = size

        // サイズ未指定のときはシェーダには何もしない
        if (sizeValue == Size.Unspecified) {
            // Alpha has already been applied above, but the paint's shader is left untouched.
            return
        }

        // シェーダーを作成
        val pair = shaderPair
        // This is a one-entry cache: a new shader is created only when size differs from the size
        // the last shader was built for, for example after a resize.
        val shader = if (pair != null && pair.first == sizeValue) {
            pair.second
        } else {
            shaderBrush.createShader(sizeValue)
        }

        textPaint.shader = shader
        shaderPair = Pair(sizeValue, shader)
    }
}
