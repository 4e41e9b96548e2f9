/*
 * Wraps a private, named SharedPreferences store in RxSharedPreferences and keeps a stored schema
 * version in it, so subclasses can migrate their data by overriding onUpgrade and then calling
 * setVersion.
 */
package games.kapow.kvstore

import android.content.Context
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

open class RxKvStore(context: Context, storeName: String) {
    protected val rxPreferences = RxSharedPreferences.create(context.getSharedPreferences(storeName, Context.MODE_PRIVATE))
    private val versionPref: Preference<Int> = rxPreferences.getInteger("__version__")

    init {
        // A new store starts at version 1, so the first setVersion(2) runs onUpgrade(1, 2).
        if (!versionPref.isSet) {
            versionPref.set(1)
        }
    }

    protected fun setVersion(newVersion: Int) {
        val oldVersion = versionPref.get()
        if (oldVersion != newVersion) {
            if (oldVersion >= newVersion) {
                throw UnsupportedOperationException("Don't support downgrading from $oldVersion to $newVersion")
            }
            // The upgrade runs before the new version is stored, so if it throws, the old version
            // stays.
            onUpgrade(oldVersion, newVersion)
            versionPref.set(newVersion)
        }
    }


    protected open fun onUpgrade(oldVersion: Int, newVersion: Int) {}

    fun clear() { rxPreferences.clear() }
}
