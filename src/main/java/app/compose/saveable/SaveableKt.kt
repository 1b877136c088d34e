/*
 * Provides three standalone helpers: decoding a JsonObject with a chosen class-discriminator key,
 * a rememberSaveable that saves and restores a value through the composition's saveable-state
 * registry, and a continuation resume that is skipped once completed. The file-wide suppression
 * lets the code reach the internal JsonTreeDecoder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.autoSaver
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.internal.JsonTreeDecoder

fun <T> Json.decodePolymorphic(
    discriminator: String, element: JsonObject, deserializer: DeserializationStrategy<T>
): T = JsonTreeDecoder(this, element, discriminator, deserializer.descriptor).decodeSerializableValue(deserializer)

@Composable
fun <T : Any> rememberSaveable(vararg inputs: Any?, saver: Saver<T, out Any> = autoSaver(), init: () -> T): T {
    // 使每个可保存对象都有一个唯一的键
    val key = currentCompositeKeyHash.toString(36)
    @Suppress("UNCHECKED_CAST")
    val restorer = saver as Saver<T, Any>
    val registry = LocalSaveableStateRegistry.current
    val value = remember(*inputs) {
        // A restored entry under this key is consumed and passed through the saver; with no
        // registry or no entry, init runs instead. Changing any of inputs reruns this block.
        registry?.consumeRestored(key)?.let { restorer.restore(it) } ?: init()
    }
    if (registry != null) {
        // These states let the provider read the latest saver and value at save time without
        // registering again on each recomposition.
        val saverState = rememberUpdatedState(restorer)
        val valueState = rememberUpdatedState(value)
        DisposableEffect(registry, key) {
            val entry = registry.registerProvider(key) {
                with(saverState.value) {
                    SaverScope { registry.canBeSaved(it) }.save(valueState.value)
                }
            }
            onDispose { entry.unregister() }
        }
    }
    return value
}

// Failures while resuming are ignored.
fun <T> kotlinx.coroutines.CancellableContinuation<T>.resumeIfActive(value: T) {
    if (!isCompleted) try {
        resumeWith(Result.success(value))
    } catch (e: Exception) {}
}
