/*
 * Builds the single requery entity store that the other stores share.
 */
package games.kapow.db_stores

import android.content.Context
import games.kapow.db_stores.entities.Models
import io.requery.reactivex.KotlinReactiveEntityStore
import io.requery.sql.KotlinEntityDataStore

class DbStore(context: Context) {

    companion object {
        private const val DB_NAME = "games.kapow.requery"
        /**
         * Raising this number makes DbStoreSource.onUpgrade run its migration steps on the next
         * open.
         */
        private const val DB_VERSION = 19
    }

    val data: KotlinReactiveEntityStore<Any>

    init {
        val source = DbStoreSource(context, context, Models.DEFAULT, DB_NAME, DB_VERSION)

        source.setLoggingEnabled(false)

        val configuration = source.configuration
        // The blocking Kotlin store is wrapped in a reactive store, and callers can get back a
        // blocking view through toBlocking().
        data = KotlinReactiveEntityStore(KotlinEntityDataStore(configuration))
    }

}
