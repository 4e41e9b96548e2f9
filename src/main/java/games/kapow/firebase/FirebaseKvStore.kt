/*
 * A key-value store kept under the name "firebase_store", with all its behaviour coming from
 * RxKvStore.
 */
package games.kapow.firebase

import android.content.Context

import games.kapow.kvstore.RxKvStore

class FirebaseKvStore(context: Context) : RxKvStore(context, "firebase_store") {

    companion object
}
