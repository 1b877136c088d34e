package ads

import initialization.InitializerRegistry

/**
 * Ad SDK activities are told apart by their class name: it starts with the package of an ad SDK
 * that registered itself at start-up.
 */
object AdActivities {
    val classNamePrefixes: Collection<String>
        get() = synchronized(InitializerRegistry.lock) { InitializerRegistry.packageNames.toList() }
}
