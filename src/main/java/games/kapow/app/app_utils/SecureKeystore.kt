/*
 * Keeps byte arrays in a named, versioned key-value store as Base64 strings and decodes them on
 * read. Writes and reads must use the same Base64 flags, or stored values will not decode back to
 * the same bytes.
 */
package games.kapow.app.app_utils

import android.content.Context
import android.util.Base64
import games.kapow.kvstore.BasicKVStore
import to.talk.logging.LoggerFactory

class SecureKeystore constructor(context: Context) {

    companion object {
        private val logger = LoggerFactory.getTrimmer(SecureKeystore::class.java.simpleName)

        private const val KV_STORE_NAME = "secure-keystore"
        private const val STORE_VERSION = 1

        /**
         * Both flags make single-line strings with no trailing '=' padding, and decode uses the
         * same flags to read them back.
         */
        private const val BASE64_FLAGS = Base64.NO_PADDING or Base64.NO_WRAP

    }

    private val store = BasicKVStore(context, KV_STORE_NAME, STORE_VERSION)

    fun putData(key: String, data: ByteArray) {
        logger.debug("putData: key: $key, data length: ${data.size}")
        val encryptedData = Base64.encodeToString(data, BASE64_FLAGS)
        store.putString(key, encryptedData)
    }

    fun getData(key: String): ByteArray? {
        logger.debug("getData: key: $key")
        val encryptedData = store.getString(key)
        // A key with no stored string gives null. The logs show only key names and data lengths,
        // never the bytes.
        val retrievedData = if (encryptedData != null) Base64.decode(encryptedData, BASE64_FLAGS) else null
        if (retrievedData != null) {
            logger.debug("Got data for key: $key, length: ${retrievedData.size}")
        } else {
            logger.debug("Could not get data for key: $key")
        }
        return retrievedData
    }
}
