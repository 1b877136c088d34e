/*
 * A Clock that adds nothing, so it uses the interface's system-time default.
 */
package app.platform

class SystemClock2 : Clock
