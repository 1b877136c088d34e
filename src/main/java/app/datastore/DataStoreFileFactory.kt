/*
 * Supplies the DataStore file for a delegate: the owner's name plus the preferences_pb suffix,
 * resolved through the context's dataStoreFile.
 */
package app.datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

class DataStoreFileFactory(
    private val context: Context,
    private val owner: PreferencesDataStoreDelegate,
) : () -> File {
    override fun invoke(): File {
        return context.dataStoreFile("${owner.name}.preferences_pb")
    }
}
