/*
 * Wraps a config error, which toString prints as Invalid(error=...).
 */
package app.verifier

internal data class InvalidResult(val error: ConfigStore.ConfigError) {
    override fun toString(): String = "Invalid(error=$error)"
}
