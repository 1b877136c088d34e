/*
 * Holds slider composables that fold their arguments into a dirty bit mask and either skip their
 * body or rebuild it. RangeSlider fills in defaults when needed, remembers an interaction source
 * and a list, and sizes and coerces the value. It wraps the modifier with semantics and focus and
 * hands RangeSliderContent to j0.k_2.a. SliderStateContent remembers a SliderValueSideEffect and
 * passes it to b0_2.d. Both functions end by storing a restart object that holds their original
 * arguments and changed.
 */
package slider

import androidx.compose.foundation.FocusableKt
import g0.Z_2
import r0.b0_2
import r0.x0_2

/**
 * Composables del slider y sincronización del estado de su valor.
 */

object SliderComposables {

    fun RangeSlider(value: Float, onValueChange: (Float) -> Unit, modifier: C0.g_2, enabled:Boolean, valueRange: ClosedFloatingPointRange<Float>, interactionSource: i0.k_2, sliderColor:Long, sliderTrackStartColors: y0.a_2, sliderTrackEndColors: y0.a_2, composer: r0.k_2, changed: Int){

        val restartComposer = composer.n(-1247983475)
        // Each argument adds one of two flag values when changed leaves its bits clear. For
        // example, with changed = 0 and restartComposer.g(value) false, dirty starts at 2.
        var dirty = if ((changed and 6) == 0) {
            (if (restartComposer.g(value)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.k(onValueChange)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.G(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (restartComposer.c(enabled)) 2048 else 1024)
        }
        val dirtyAll = (if ((changed and 0x6000) == 0) dirty or 0x2000 else dirty) or 0x36db0000
        var size = sliderColor
        val finalRange: ClosedFloatingPointRange<Float>
        val finalInteractionSource: i0.k_2
        if ((0x12492493 and dirtyAll) == 306783378 && restartComposer.p()) {
            restartComposer.t()
            finalRange = valueRange
            finalInteractionSource = interactionSource
        } else {
            restartComposer.t0()
            val empty = r0.k_2.a_2.a
            val dirtyNoRange: Int
            val range: ClosedFloatingPointRange<Float>
            val source: i0.k_2
            // When changed is odd and Y() is false, the passed range and source are kept.
            // Otherwise the range becomes 0..1 and size becomes SliderDefaults.size, ignoring
            // valueRange and sliderColor.
            if ((changed and 1) != 0 && !restartComposer.Y()) {
                restartComposer.t()
                dirtyNoRange = dirtyAll and 0xe000.inv()
                range = valueRange
                source = interactionSource
            } else {
                // Valores por defecto: rango 0..1, fuente de interacción recordada y tamaño por defecto
                range = 0.0f..1.0f
                dirtyNoRange = dirtyAll and 0xe000.inv()
                restartComposer.e(2115489083)
                var rememberedSource = restartComposer.b0()
                // The source is created once with i0.l_2() and stored through F0, so later runs
                // reuse the same instance.
                if (rememberedSource === empty) {
                    rememberedSource = i0.l_2()
                    restartComposer.F0(rememberedSource)
                }
                source = rememberedSource as i0.k_2
                restartComposer.S(false)
                size = SliderDefaults.size
            }
            restartComposer.T()
            val valueState = P4.e_2.h(onValueChange, restartComposer)
            restartComposer.e(2115528463)
            val invalid = (0x70000 and dirtyNoRange) == 131072
            var rememberedList = restartComposer.b0()
            if (invalid || rememberedList === empty) {
                rememberedList = emptyList<Any?>()
                restartComposer.F0(rememberedList)
            }
            val list = rememberedList as List<*>
            restartComposer.S(false)
            // Width is twice r1.h_2.b(size) and height is r1.h_2.a(size).
            val sizedModifier = androidx.compose.foundation.layout.e_2.g(modifier, r1.h_2.b(size) * 2, r1.h_2.a(size))
            // Only SliderSemantics gets the coerced value, while Z_2 and RangeSliderContent get
            // the raw value. With range 0..1, a value of 1.5 becomes 1.0. coerceIn throws if
            // range.start exceeds range.endInclusive.
            val coercedValue = value.coerceIn(range.start, range.endInclusive)
            val focusableModifier = FocusableKt.a(
                b1.o_2.a(
                    b1.o_2.a(sizedModifier, false, SliderSemantics(enabled, range, list, coercedValue, onValueChange)),
                    true,
                    Z_2(value, range),
                ),
                source,
                enabled,
            )
            j0.k_2.a(
                focusableModifier,
                C0.b_2.a_2.d,
                y0.e_2.b(
                    restartComposer,
                    1058692983,
                    RangeSliderContent(range, value, list, size, sliderTrackStartColors, source, enabled, valueState, sliderTrackEndColors),
                ),
                restartComposer,
                3120,
                4,
            )
            finalRange = range
            finalInteractionSource = source
        }
        // The restart object captures the range, source and size chosen above, together with the
        // original changed.
        val scope = restartComposer.U()
        if (scope != null) {
            scope.d = RangeSliderRestart(value, onValueChange, modifier, enabled, finalRange, finalInteractionSource, size, sliderTrackStartColors, sliderTrackEndColors, changed)
        }
    }

    fun SliderStateContent(onValueChange:(Float) -> Float, valueRange: ClosedFloatingPointRange<Float>,valueState: x0_2<Float>, value:Float, composer: r0.k_2, changed: Int) {
        val restartComposer = composer.n(32094878)
        val dirty = (if (restartComposer.k(onValueChange)) 4 else 2) or changed or
            (if (restartComposer.G(valueRange)) 32 else 16) or
            (if (restartComposer.g(value)) 2048 else 1024)
        // The body is skipped only when changed carries 0x80 and k, G and g all return false. For
        // example, changed = 0x80 gives 2|0x80|16|1024 = 0x492 = 1170.
        if ((dirty and 0x493) == 1170 && restartComposer.p()) {
            restartComposer.t()
        } else {
            restartComposer.e(-1826246280)
            // A new effect is built when any of onValueChange, valueRange or value set its flag. A
            // change to valueState alone reuses the stored effect.
            val invalid = (dirty and 0xe) == 4 || (dirty and 0x70) == 32 || (dirty and 0x1c00) == 2048
            var effect = restartComposer.b0()
            if (invalid || effect === r0.k_2.a_2.a) {
                effect = SliderValueSideEffect(valueRange, onValueChange, value, valueState)
                restartComposer.F0(effect)
            }
            @Suppress("UNCHECKED_CAST")
            val sideEffect = effect as () -> Unit
            restartComposer.S(false)
            b0_2.d(sideEffect, restartComposer)
        }
        val scope = restartComposer.U()
        if (scope != null) {
            scope.d = SliderStateContentRestart(onValueChange, valueRange, valueState, value, changed)
        }
    }

    /**
     * The value is built on first access by DefaultSpecInitializer(0), using Kotlin's default
     * synchronized lazy.
     */
    @JvmField
    val lazyDefaultSpec: Lazy<*> = lazy(DefaultSpecInitializer(0))

}
