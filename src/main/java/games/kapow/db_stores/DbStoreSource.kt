package games.kapow.db_stores

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import games.kapow.db_stores.models.MatchType
import io.requery.android.sqlite.DatabaseSource
import io.requery.cache.EmptyEntityCache
import io.requery.meta.EntityModel
import io.requery.sql.ConfigurationBuilder

class DbStoreSource
/**
 * Creates a new DB store source.
 *
 * @param source    the context for the database.
 * @param model     the database model.
 * @param name      the name of the database.
 * @param version   the current database version.
 */ (
        private val context: Context,
        source: Context,
        model: EntityModel, name: String, version: Int) : DatabaseSource(source, model, name, version) {

    override fun onConfigure(builder: ConfigurationBuilder) {
        super.onConfigure(builder)
        // No entity cache, so every read goes to the database instead of reusing earlier loaded
        // objects.
        builder.setEntityCache(EmptyEntityCache())
    }

    // Steps before super run on the old schema, steps after it on the upgraded one; each step is
    // chosen by oldVersion alone.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        //These steps run before the schema update
        if (oldVersion == 11) {
            //Messages table is dropped
            db.execSQL("DROP TABLE Messages")
        }
        if (oldVersion == 14) {
            //Leaders are copied to Profiles with gender set to 'OTHER'
            db.execSQL("INSERT OR REPLACE INTO Profiles(jid, countryCode, firstName, gender, imageUri, lastName) SELECT jid, countryCode, firstName, 'OTHER', imageUri, lastName FROM Leaders")
        }
        // Runs after the Leaders copy above, so at version 14 the rows are moved to Profiles
        // before the table is dropped.
        if (oldVersion in 14..17) {//Leaders and Tournaments tables are dropped
            db.execSQL("DROP TABLE Leaders")
            db.execSQL("DROP TABLE Tournaments")
        }

        super.onUpgrade(db, oldVersion, newVersion)

        if (oldVersion == 1) { //Solo rooms get the SOLO match type
            // The enum name is stored as text, e.g. 'SOLO'.
            db.execSQL("UPDATE Rooms SET matchType = '" + MatchType.SOLO.name + "' WHERE soloRoom = 1")
        }
        if (oldVersion <= 2) {
            // Every room gets the upgrade time as lastSeen, not a per-room value.
            db.execSQL("UPDATE Rooms SET lastSeen = " + System.currentTimeMillis())
        }
        if (oldVersion == 12) {
            db.execSQL("DELETE FROM Messages")
        }
        if (oldVersion <= 14) {//Friends are filled from the FB friends stored in Profiles
            // From version 3 the stored timestamp is copied, with NULL turned into 0.
            if (oldVersion >= 3) {
                db.execSQL("INSERT INTO Friends SELECT jid, CASE WHEN lastSeenTimestamp IS NULL THEN 0 ELSE lastSeenTimestamp END FROM Profiles WHERE fbFriend = 1")
            } else {//lastSeenTimestamp is set to 0
                db.execSQL("INSERT INTO Friends SELECT jid, 0 FROM Profiles WHERE fbFriend = 1")
            }
            // Every game is marked modified at upgrade time.
            db.execSQL("UPDATE Games SET lastModifiedTimestamp = " + System.currentTimeMillis())
        }
    }

}
