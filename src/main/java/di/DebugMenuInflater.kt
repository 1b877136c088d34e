package di

/**
 * Injected into the Application so that the debug menu is set up from the dependency graph; the
 * Application reads it first thing in onCreate, which fails when injection has not run.
 */
class DebugMenuInflater
