/*
 * Composes a horizontal slider inside a BoxWithConstraints by turning value into a fraction of
 * valueRange, positioning the thumb and handing that fraction to the track content. The thumb's
 * pixel offset lives in one remembered MutableState that the drag handler, RangeSlider, the
 * press-end handler and the tap detector all share, so every input path moves the same offset.
 * Remembered helpers are rebuilt only when their keys, mostly maxPx and valueRange, change. Taps
 * go through a pointerInput tap detector and drags through draggable, both driving the same
 * SliderDragHandler. The thumb is laid out in a Box node aligned to the start.
 */
package slider

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.material.math.MathUtils
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KFunction
import kotlinx.coroutines.CoroutineScope

class SliderBoxContent(
    val valueRange: ClosedFloatingPointRange<Float>,
    val value: Float,
    val steps: List<Float>,
    val thumbSize: DpSize,
    val trackContent: ComposableLambda,
    val interactionSource: MutableInteractionSource,
    val enabled: Boolean,
    val rawOffset: MutableState<Float>,
    val thumbContent: ComposableLambda,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // If the caller left the change status of scope unknown, the composer is asked and its
        // answer is folded into dirty.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // When dirty reports no change and the composer allows skipping, the whole body is skipped
        // and the previous output stays.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val maxPx = scope.constraints.maxWidth.toFloat()
            val isRtl = composer.consume(LocalLayoutDirection) == LayoutDirection.Rtl
            val coerced = value.coerceIn(valueRange.start, valueRange.endInclusive)
            val span = valueRange.endInclusive - valueRange.start
            // Example: range 0..10 with value 12 coerces to 10 and gives 1.0, value 2.5 gives
            // 0.25, and an empty span such as 5..5 gives 0 instead of dividing by zero.
            val minFraction = (if (span == 0.0f) 0.0f else (coerced - valueRange.start) / span).coerceIn(0.0f, 1.0f)

            composer.startReplaceableGroup(773894976)
            composer.startReplaceableGroup(-492369756)
            // The coroutine scope is remembered so each recomposition passes the same instance to
            // GestureEndHandler; a fresh one would count as a changed key below and rebuild the
            // press handler.
            var scopeHolder = composer.rememberedValue()
            if (scopeHolder === Composer.Empty) {
                scopeHolder = CompositionScopedCoroutineScopeCanceller(
                    createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                )
                composer.updateRememberedValue(scopeHolder)
            }
            composer.endReplaceableGroup()
            val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
            composer.endReplaceableGroup()

            // Thumb offset in pixels, initialised from the current value
            composer.startReplaceableGroup(-1136182716)
            // Set only once, so later changes to value or maxPx don't reset it here. Example:
            // maxPx 400 and value 2.5 in 0..10 give lerp(0, 400, 0.25) = 100 px.
            var offsetValue = composer.rememberedValue()
            if (offsetValue === Composer.Empty) {
                val start = valueRange.start
                val range = valueRange.endInclusive - start
                offsetValue = mutableStateOf(
                    MathUtils.lerp(
                        0.0f,
                        maxPx,
                        (if (range == 0.0f) 0.0f else (value - start) / range).coerceIn(0.0f, 1.0f)
                    ),
                    structuralEqualityPolicy()
                )
                composer.updateRememberedValue(offsetValue)
            }
            @Suppress("UNCHECKED_CAST")
            val offsetPx = offsetValue as MutableState<Float>
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(-1136179947)
            // The non-short-circuit or makes every changed call run on each pass; with || a later
            // check could be skipped and the remembered slots would shift out of step.
            val dragKeysChanged = composer.changed(maxPx) or composer.changed(valueRange)
            var dragValue = composer.rememberedValue()
            if (dragKeysChanged || dragValue === Composer.Empty) {
                // The new handler still closes over offsetPx, so a width or range change keeps the
                // same thumb offset state.
                dragValue = SliderDragHandler(SliderDeltaHandler(offsetPx, maxPx, rawOffset, valueRange))
                composer.updateRememberedValue(dragValue)
            }
            val dragState = dragValue as SliderDragHandler
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(-1136170878)
            val scaleKeysChanged = composer.changed(valueRange) or composer.changed(maxPx)
            var scaleValue = composer.rememberedValue()
            if (scaleKeysChanged || scaleValue === Composer.Empty) {
                scaleValue = ValueToOffset(maxPx, valueRange)
                composer.updateRememberedValue(scaleValue)
            }
            val onValueChange = scaleValue as KFunction<*>
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            RangeSlider(onValueChange as (Float) -> Float, valueRange, offsetPx, value, composer, 384)

            composer.startReplaceableGroup(-1136160904)
            // Rebuilt when steps, width, coroutine scope or drag handler change, since
            // GestureEndHandler captures all of them.
            val pressKeysChanged = composer.changedInstance(steps) or
                composer.changed(maxPx) or
                composer.changedInstance(coroutineScope) or
                composer.changedInstance(dragState) or
                composer.changed(null)
            var pressValue = composer.rememberedValue()
            if (pressKeysChanged || pressValue === Composer.Empty) {
                pressValue = GestureEndHandler(offsetPx, steps, maxPx, coroutineScope, dragState)
                composer.updateRememberedValue(pressValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onPress = pressValue as (Float) -> Unit
            composer.endReplaceableGroup()
            // Wrapped in State so the pointerInput block and DragStoppedAction, which aren't
            // restarted when only the handler changes, read the newest handler at the moment a
            // gesture ends.
            val onPressRemembered: State<(Float) -> Unit> = rememberUpdatedState(onPress, composer, 0)

            // The thumb travels over the width minus its own width so it stays inside the box: 200
            // dp wide, a 20 dp thumb and fraction 0.5 put it at 90 dp.
            val thumbDp = (scope.maxWidth - thumbSize.width) * minFraction
            // Half a thumb of padding on each side makes the track run from the thumb's centre at
            // fraction 0 to its centre at fraction 1.
            val trackModifier = Modifier.padding(horizontal = thumbSize.width / 2).fillMaxWidth()
            trackContent.invoke(trackModifier, minFraction, interactionSource, steps, enabled, composer, 0)

            // A disabled slider gets no tap detector; the pointerInput keys restart the detector
            // whenever the drag handler, interaction source, width or direction changes.
            val pressModifier = if (!enabled) {
                Modifier
            } else {
                Modifier.pointerInput(
                    dragState,
                    interactionSource,
                    maxPx,
                    isRtl,
                    block = SliderPressModifier(dragState, interactionSource, onPressRemembered, isRtl, maxPx, offsetPx)
                )
            }
            // While the handler is already dragging, a new touch takes over at once instead of
            // waiting for the drag threshold.
            val startDragImmediately = dragState.isDragging.value

            composer.startReplaceableGroup(-1136119222)
            val stopKeysChanged = composer.changed(onPressRemembered)
            var stopValue = composer.rememberedValue()
            if (stopKeysChanged || stopValue === Composer.Empty) {
                stopValue = DragStoppedAction(onPressRemembered, null)
                composer.updateRememberedValue(stopValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onDragStopped = stopValue as suspend CoroutineScope.(Float) -> Unit
            composer.endReplaceableGroup()

            // reverseDirection mirrors drag deltas in right-to-left layouts, matching the mirrored
            // tap position in SliderPressModifier.
            val wrapperMod = Modifier.fillMaxWidth()
                .height(thumbSize.height)
                .then(pressModifier)
                .draggable(
                    state = dragState,
                    orientation = Orientation.Horizontal,
                    enabled = enabled,
                    interactionSource = interactionSource,
                    startDragImmediately = startDragImmediately,
                    onDragStopped = onDragStopped,
                    reverseDirection = isRtl,
                )

            // Box layout holding the thumb
            composer.startReplaceableGroup(733328855)
            // CenterStart centres the thumb vertically, so only its start padding places it
            // horizontally.
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.CenterStart, false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(wrapperMod)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // A layout node is created on first composition and reused afterwards; its measure
            // policy and composition locals are set on every pass.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only when the node is new or the hash differs from
            // the remembered one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materializer.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // hoverable feeds hover events into the same interactionSource that press and drag
            // use, so thumbContent sees all of them.
            val thumbModifier = Modifier.padding(start = thumbDp)
                .size(thumbSize.width, thumbSize.height)
                .hoverable(interactionSource, true)
            thumbContent.invoke(thumbModifier, thumbDp, interactionSource, enabled, thumbSize, composer, 0)
            composer.endReplaceableGroup()
            // The node and the two open groups must be closed in reverse order of opening, or the
            // composer's group structure no longer matches.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
