/*
 * Wraps a Kotlin double function as a DoubleUnaryOperator, calling it once per operand.
 */
package app.image

import java.util.function.DoubleUnaryOperator

class UnaryOperatorBAdapter(val function: (Double) -> Double) : DoubleUnaryOperator {

    override fun applyAsDouble(operand: Double): Double {
        return function(operand)
    }
}
