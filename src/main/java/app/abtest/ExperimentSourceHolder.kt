package app.abtest

import app.abtest2.KeyValueStore
import app.abtest2.NullPreferenceStore

abstract class ExperimentSourceHolder {
    /**
     * Holds the null store until a real source is assigned.
     */
    var source: KeyValueStore = NullPreferenceStore
}
