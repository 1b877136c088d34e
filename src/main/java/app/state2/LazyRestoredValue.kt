/*
 * Produces a value's saved form on demand: each call reads the current saver and restored value,
 * then saves that value through the saver.
 */
package app.state2

import r0.x0_2

internal class LazyRestoredValue(
    private val factory: x0_2<Saver<Any?, Any>>,
    private val restoredValue: x0_2<Any?>,
    private val registry: SaveRegistry
) : () -> Any? {

    override fun invoke(): Any? {
        with(factory.value) {
            val value = restoredValue.value
            // The saver's canSave checks are answered by the registry's canSave.
            val registryCanSaveAdapter = RegistryCanSaveAdapter(registry)
            return registryCanSaveAdapter.save(value)
        }
    }

    private class RegistryCanSaveAdapter(
        private val registry: SaveRegistry
    ) : SaverScope {
        override fun canSave(value: Any): Boolean = registry.canSave(value)
    }
}
