package providers

/**
 * Fails because the application does not implement the provider interface a screen needs.
 */
fun throwMissingProvider(provider: Class<*>): Nothing =
    throw IllegalStateException("The application must implement ${provider.name}.")
