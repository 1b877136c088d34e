/*
 * Computes an intrinsic size for children placed along one axis, where children may carry a
 * weight, plus small helpers for state checks, clamping, Java class lookup and building an X_2.
 * measureChildren receives callbacks that measure a child on each axis. When the queried axis is
 * the layout axis it adds up the fixed sizes and scales the weighted ones. Otherwise it returns
 * the largest cross size, sizing fixed children first and then sharing the space that is left
 * among the weighted ones. Weights come from parentData and weight, which give 0 when the data is
 * missing or is not an a0_2.
 */
package layout.measure

import U0.q_2
import Ub.s_2
import j0.P_2
import j0.X_2
import j0.a0_2
import j0.o_2
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.KClass

fun measureChildren(
	children: List<q_2>,
	childSize: (q_2, Int) -> Int,
	otherAxisSize: (q_2, Int) -> Int,
	availableSize: Int,
	spacing: Int,
	layoutOrientation: P_2,
	intrinsicOrientation: P_2,
): Int {
	if (layoutOrientation == intrinsicOrientation) {
		// Along the layout's own axis: children without weight add up,
		// weighted ones scale with the largest size per unit of weight.
		var totalWeight = 0f
		var maxWeightUnit = 0
		var fixedSpace = 0
		for (index in 0 until children.size) {
			val child = children[index]
			val weight = child.parentData.weight()
			val size = childSize(child, availableSize)
			// Negative weights match neither branch, so they are ignored here and in the
			// cross-axis pass.
			if (weight == 0f) {
				fixedSpace += size
			} else if (weight > 0f) {
				totalWeight += weight
				// Each weighted child needs size/weight per unit, and the largest unit is kept so
				// every weighted child fits; sizes 40 at weight 1 and 50 at weight 2 give units 40
				// and 25, so 40 is kept.
				maxWeightUnit = max(maxWeightUnit, (size / weight).roundToInt())
			}
		}
		val weightedSpace = (maxWeightUnit * totalWeight).roundToInt() + fixedSpace
		// Gaps lie only between children; three children with spacing 8, unit 40 over total weight
		// 3 and fixed 30 give 16 + 120 + 30 = 166.
		return (children.size - 1) * spacing + weightedSpace
	}

	// Across the layout's axis: children without weight first, then the weighted
	// ones with their share of the space that is left.
	var mainAxisSpace = min((children.size - 1) * spacing, availableSize)
	var totalWeight = 0f
	var crossAxisDesiredSize = 0
	for (index in 0 until children.size) {
		val child = children[index]
		val weight = child.parentData.weight()
		if (weight == 0f) {
			// A fixed child gets its natural size, capped at what is still free, and its cross
			// size is asked at that capped size.
			val mainAxisLayoutSize = min(otherAxisSize(child, Int.MAX_VALUE), availableSize - mainAxisSpace)
			mainAxisSpace += mainAxisLayoutSize
			crossAxisDesiredSize = max(crossAxisDesiredSize, childSize(child, mainAxisLayoutSize))
		} else if (weight > 0f) {
			totalWeight += weight
		}
	}

	// The space per unit of weight is what is left after gaps and fixed children, never below
	// zero; 200 left at total weight 4 gives 50, while unbounded space stays unbounded.
	val weightUnitSpace = if (totalWeight == 0f) {
		0
	} else if (availableSize == Int.MAX_VALUE) {
		Int.MAX_VALUE
	} else {
		(max(availableSize - mainAxisSpace, 0) / totalWeight).roundToInt()
	}

	for (index in 0 until children.size) {
		val child = children[index]
		val weight = child.parentData.weight()
		if (weight > 0f) {
			// Each weighted child is measured at weight × unit, so weight 1.5 at unit 50 gives 75.
			val childMainAxisSize =
				if (weightUnitSpace != Int.MAX_VALUE) (weightUnitSpace * weight).roundToInt()
				else Int.MAX_VALUE
			crossAxisDesiredSize = max(crossAxisDesiredSize, childSize(child, childMainAxisSize))
		}
	}

	return crossAxisDesiredSize
}

/**
 * The message is formatted only when the check fails.
 */
fun checkState(expression: Boolean, message: String, vararg args: Any?) {
	if (!expression) {
		throw IllegalStateException(String.format(message, *args))
	}
}

/**
 * min is tested first, so when min exceeds max, values below min still return min.
 */
fun clamp(value: Int, min: Int, max: Int): Int = when {
	value < min -> min
	value > max -> max
	else -> value
}

/**
 * Reads the Java class through ClassBasedDeclarationContainer; a KClass that does not implement it
 * makes the cast throw ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.javaClass: Class<T>
	get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

// Primitive classes are mapped to their boxed counterparts.
val KClass<*>.boxedJavaClass: Class<*>
	get() {
		val cls: Class<*> = (this as ClassBasedDeclarationContainer).jClass
		return when {
			// Classes that are not primitive come back unchanged, as does any primitive name not
			// listed.
			!cls.isPrimitive -> cls
			else -> when (cls.name) {
				"boolean" -> java.lang.Boolean::class.java
				"char" -> java.lang.Character::class.java
				"byte" -> java.lang.Byte::class.java
				"short" -> java.lang.Short::class.java
				"int" -> java.lang.Integer::class.java
				"float" -> java.lang.Float::class.java
				"long" -> java.lang.Long::class.java
				"double" -> java.lang.Double::class.java
				"void" -> java.lang.Void::class.java
				else -> cls
			}
		}
	}

/**
 * Null whenever R() returns something that is not an a0_2.
 */
val q_2.parentData: a0_2?
	get() {
		return R() as? a0_2
	}

/**
 * A missing a0_2 gives weight 0, so measureChildren treats the child as unweighted.
 */
fun a0_2?.weight(): Float  = this?.a ?: 0f

/**
 * Passes its arguments to the X_2 constructor in the same order.
 */
fun createMeasurePolicy(orientation: P_2, arrangement: s_2, arrangementSpacingDp: Float, crossAxisAlignment: o_2) = X_2(
	orientation, arrangement, arrangementSpacingDp, crossAxisAlignment
)
