/*
 * Lets a Kotlin double function be passed wherever a DoubleUnaryOperator is expected.
 */
package app.image

import java.util.function.DoubleUnaryOperator

class UnaryOperatorAdapter(val function: (Double) -> Double) : DoubleUnaryOperator {

    override fun applyAsDouble(operand: Double): Double = function(operand)
}
