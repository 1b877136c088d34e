package app.permissions

/**
 * The outcome of a permission request: granted, refused, or refused for good (the rationale is
 * shown then).
 */
enum class PermissionStatus {
    GRANTED,
    DENIED,
    RATIONALE,
}
