/*
 * Lets ISecureStorage use SecureKeystore by turning each byte-array key into a Base64 string,
 * while values pass through unchanged.
 */
package games.kapow.app.app_utils

import android.util.Base64
import olympus.rtls.client.ISecureStorage

class SecureStorageImpl(private val secureKeystore: SecureKeystore) : ISecureStorage {

    companion object {
        private fun getKey(key: ByteArray): String {
            // Flag 0 is Base64.DEFAULT, which ends the output with a newline. trim drops it, so
            // equal key bytes always give the same string key.
            return Base64.encodeToString(key, 0).trim()
        }
    }

    override fun getData(key: ByteArray): ByteArray? {
        return secureKeystore.getData(getKey(key))
    }

    override fun putData(key: ByteArray, value: ByteArray) {
        secureKeystore.putData(getKey(key), value)
    }

}
