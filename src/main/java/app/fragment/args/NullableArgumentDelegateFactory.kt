package app.fragment.args

import kotlin.reflect.KProperty

class NullableArgumentDelegateFactory<T : Any>(
    private val key: String? = null
) {

    // Without an explicit key the property name is used, prefixed with a fixed namespace
    operator fun provideDelegate(thisRef: Any?, property: KProperty<*>) =
        NullableArgumentProperty<T>(key ?: "com.zenrolio.androidx." + property.name)
}
