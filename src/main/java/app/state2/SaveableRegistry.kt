/*
 * Keeps restored values as lists per key and pending value providers per key; consumeValue hands
 * out restored values in list order, and the handle returned by registerProvider removes that
 * provider again.
 */
package app.state2

class SaveableRegistry(
    restored: Map<String, List<Any?>>?,
    private val canBeSaved: (Any) -> Boolean
) : SaveRegistry {
    private val restored: MutableMap<String, List<Any?>> = restored?.toMutableMap() ?: LinkedHashMap()

    private val pending = mutableMapOf<String, MutableList<() -> Any?>>()

    override fun canSave(value: Any): Boolean = canBeSaved(value)

    override fun consumeValue(key: String): Any? {
        val list = restored.remove(key).orEmpty()
        return when (list.size) {
            0 -> {
                null
            }

            1 -> {
                list[0]
            }

            else -> {
                // Example: a list [a, b, c] yields a and leaves [b, c] under the key for the next
                // call.
                restored[key] = list.subList(1, list.size)
                list[0]
            }
        }
    }

    override fun registerProvider(
        key: String,
        valueProvider: () -> Any?
    ): SaveRegistry.RegistrationHandle {
        require(!key.isBlank()) { "Registered key is empty or blank" }

        pending.getOrPut(key) { mutableListOf() }.also { it.add(valueProvider) }

        return object : SaveRegistry.RegistrationHandle {
            override fun dispose() {
                // Drops this provider and puts the key's list back only if providers remain, so an
                // emptied key disappears.
                pending.remove(key)?.also { list -> list.remove(valueProvider) }
                    ?.takeIf { it.isNotEmpty() }?.let { pending[key] = it }
            }
        }
    }
}
