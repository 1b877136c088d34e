package app.database

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Adding the same instance twice keeps a single entry.
 */
public class LiveDataContainer(database: RoomDatabase) {
    // Identity-based set: LiveData instances are compared by reference
    @JvmField
    public val liveDataRefs: MutableSet<LiveData<*>> = Collections.newSetFromMap(IdentityHashMap())
}
