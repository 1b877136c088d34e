package app.abtest

import app.abtest2.KeyValueStore
import app.abtest2.NullPreferenceStore

abstract class ExperimentSourceHolder {
    /**
     * Holds the null store until a real source is assigned.
     */
    var properties: KeyValueStore = NullPreferenceStore

    /**
     * The same store under the name the initializer and the complete callback use.
     */
    var store: KeyValueStore
        get() = properties
        set(value) {
            properties = value
        }
}
