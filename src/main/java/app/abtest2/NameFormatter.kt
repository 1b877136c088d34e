package app.abtest2

object NameFormatter {

    /**
     * Makes an event-name part from an experiment name or value: the pieces between spaces and
     * underscores are capitalized and joined, so "no_collapsible" gives "NoCollapsible".
     */
    fun toEventName(name: String): String =
        name.split(' ', '_')
            .filter { it.isNotBlank() }
            .joinToString(separator = "", transform = Capitalize.capitalized)
}
