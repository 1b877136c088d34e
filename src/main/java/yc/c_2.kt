/*
 * Declares a sealed abstract type whose members take KClass keys, a serialized class name or a
 * value, and return nullable kotlinx.serialization strategies. Only signatures appear here.
 */
package yc

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import json.internal.P_2

/**
 * Because it is sealed, every subclass must be in this package and module.
 */
internal sealed class c_2 {
    abstract fun <T : Any> b(
        key: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>>,
    ): KSerializer<T>?
    abstract fun <T : Any> d(
        baseClass: KClass<in T>,
        serializedClassName: String?,
    ): DeserializationStrategy<T>?
    abstract fun <T : Any> e(
        baseClass: KClass<in T>,
        value: T,
    ): SerializationStrategy<T>?
    abstract fun c(): Boolean
    abstract fun a(collector: P_2)
}
