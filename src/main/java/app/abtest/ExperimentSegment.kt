/*
 * Experiment segment choices; AllSegments holds one segmented flag.
 */
package app.abtest

sealed interface ExperimentSegment {
    data class AllSegments(val segmented: Boolean) : ExperimentSegment {
        override fun toString(): String = "All(segmented=$segmented)"
    }
}
