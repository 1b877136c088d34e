/*
 * Pairs a store key with the value to use when that key holds nothing.
 */
package app.abtest2

class StringTestSetting(
    val key: String,
    val default: String
)
