/*
 * Wraps a registration handle so that calling a() disposes it.
 */
package app.state2

import r0.Y_2

private class RegistryHandle(
    private val handle: SaveRegistry.RegistrationHandle
) : Y_2 {
    override fun a() = handle.dispose()
}
