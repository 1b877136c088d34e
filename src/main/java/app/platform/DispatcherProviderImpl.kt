/*
 * The implementing class declares no members, so it uses whatever DispatcherProvider itself
 * defines.
 */
package app.platform

class DispatcherProviderImpl : DispatcherProvider
