/*
 * Empty class with an empty companion object that extension members can use as a receiver.
 */
package app.datastore

class PreferencesDataStores {
    companion object
}
