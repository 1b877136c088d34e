/*
 * Gives two ways to get a serializer from a list of type-argument serializers. a_3 returns one
 * fixed serializer and ignores the list. b_2 passes the list to a stored function and returns that
 * function's result.
 */
package yc

import kotlinx.serialization.KSerializer

sealed class a_2 {
    abstract fun a(
        typeArgumentsSerializers: List<KSerializer<*>>,
    ): KSerializer<*>

    class a_3(serializer: KSerializer<*>) : a_2() {
        val a: KSerializer<*> = serializer

        override fun a(
            typeArgumentsSerializers: List<KSerializer<*>>,
        ): KSerializer<*> {
            return a
        }

        // Equality and hash follow the wrapped serializer, so two a_3 holding the same serializer
        // are equal. b_2 keeps reference equality.
        override fun equals(other: Any?): Boolean {
            return other is a_3 && other.a == a
        }

        override fun hashCode(): Int {
            return a.hashCode()
        }
    }

    class b_2(
        provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>,
    ) : a_2() {
        val a: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*> = provider

        override fun a(
            typeArgumentsSerializers: List<KSerializer<*>>,
        ): KSerializer<*> {
            return a.invoke(typeArgumentsSerializers)
        }
    }
}
