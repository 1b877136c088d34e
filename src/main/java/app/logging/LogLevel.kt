package app.logging

/**
 * Lowest level a named logger writes; every level above it is written too.
 */
enum class LogLevel {
    Debug,
    Info,
    Warn,
    Error,
}
