package app.fragment.args

import kotlin.reflect.KProperty

/**
 * Fixes each property's key once, when the delegate is declared.
 */
class ArgumentDelegateFactory<T : Any>(
    private val key: String? = null
) {

    // Without an explicit key the property name is used, prefixed with a fixed namespace
    operator fun provideDelegate(thisRef: Any?, property: KProperty<*>) =
        NonNullArgumentProperty<T>(key ?: "com.zenrolio.androidx." + property.name)
}
