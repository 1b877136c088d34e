package app.list

import app.navigation.ViewCommand

/**
 * As a data class, two commands with the same itemId are equal.
 */
data class SelectItem(val itemId: Long) : ViewCommand
