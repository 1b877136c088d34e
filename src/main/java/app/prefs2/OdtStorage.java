/*
 * Opens the private SharedPreferences file named odt_storage (mode 0 is Context.MODE_PRIVATE) and
 * pairs it with a new StorageState.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import app.storage.StorageState;

public final class OdtStorage {

    public final SharedPreferences prefs;
    public final StorageState store;

    public OdtStorage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("odt_storage", 0);
        this.prefs = sharedPreferences;
        this.store = new StorageState();
    }
}
