/*
 * Holds a nullable string key, tagged with the type parameter T.
 */
package app.fragment.args

class BundleKey<T>(val key: String?)
