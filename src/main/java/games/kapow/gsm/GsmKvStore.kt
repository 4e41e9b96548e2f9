/*
 * Keeps a persistent first-in, first-out queue of RPC payloads, stored as an encrypted list in
 * preferences. An in-memory LinkedList mirrors that list. Each enqueue or dequeue changes the list
 * under a shared lock and then writes the whole list back through the encrypting converter. The
 * store declares version 2, and onUpgrade, when given old version 1, moves the older plain-JSON
 * list into the encrypted queue and deletes the old key.
 */
package games.kapow.gsm

import android.content.Context

import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.f2prateek.rx.preferences2.Preference

import games.kapow.config_module.AppConfig
import games.kapow.gsm.requests.InvokeRpc.Payload
import games.kapow.kvstore.RxKvStore
import games.kapow.utils.SymmetricCryptoProvider

import java.util.LinkedList

import to.talk.logging.LoggerFactory

/**
 * Gsm persistence layer
 *
 */
class GsmKvStore(context: Context) : RxKvStore(context, "gsm_store") {
    /**
     * Guards the in-memory queue and its write-back, so each add or poll and the save that follows
     * it happen as one step.
     */
    private val lock = Any()
    /**
     * Version-1 storage holding the payloads as plain LoganSquare JSON. It is read only during the
     * upgrade.
     */
    private val rpcPayloads: Preference<List<PersistedRpcPayload>>
    private val encryptedRpcPayloads: Preference<List<Payload>>
    /**
     * In-memory copy of the encrypted list, filled once in init. Its head is the oldest payload
     * and is the first one removed.
     */
    private val encryptedRpcPayloadsLinkedList: LinkedList<Payload>

    init {
        rpcPayloads = rxPreferences.getObject(
            "persisted_rpc_payloads",
            emptyList(),
            object : Preference.Converter<List<PersistedRpcPayload>> {
                override fun deserialize(serialized: String): List<PersistedRpcPayload> =
                    LoganSquare.parseList(serialized, PersistedRpcPayload::class.java)

                override fun serialize(value: List<PersistedRpcPayload>): String =
                    LoganSquare.serialize(value)
            }
        )

        encryptedRpcPayloads = rxPreferences.getObject(
            "encrypted_persisted_rpc_payloads",
            emptyList(),
            object : Preference.Converter<List<Payload>> {
                // serialize encrypts the JSON text and deserialize decrypts it before parsing, so
                // the stored string is never plain JSON.
                private val symmetricCryptoProvider =
                    SymmetricCryptoProvider(AppConfig.getS("encryption.key"))

                override fun deserialize(serialized: String): List<Payload> =
                    LoganSquare.parseList(
                        symmetricCryptoProvider.getPlainText(serialized),
                        Payload::class.java
                    )

                override fun serialize(value: List<Payload>): String =
                    symmetricCryptoProvider.getCipherText(LoganSquare.serialize(value))
            }
        )

        // Within this class the stored list is read only here; after this point it is only
        // written.
        encryptedRpcPayloadsLinkedList = LinkedList<Payload>(encryptedRpcPayloads.get())

        setVersion(2)
    }

    override fun onUpgrade(oldVersion: Int, newVersion: Int) {
        when (oldVersion) {
            1 -> {
                // Copies each old record into the Payload constructor in the order gameId,
                // roomJid, functionName, parameterStr.
                val payloads = rpcPayloads.get().map { rPayload ->
                    Payload(
                        rPayload.gameId,
                        rPayload.roomJid,
                        rPayload.functionName,
                        rPayload.parameterStr
                    )
                }

                encryptedRpcPayloadsLinkedList.addAll(payloads)
                encryptedRpcPayloads.set(payloads)
                // The old key is deleted only after the migrated payloads have been saved under
                // the encrypted key.
                rpcPayloads.delete()
            }
        }
    }

    /**
     * Adds the payload at the tail and saves the whole queue. For example, with [a,b] queued,
     * enqueue(c) stores [a,b,c].
     */
    fun enqueuePayload(rpcPayload: Payload) {
        synchronized(lock) {
            logger.debug("adding rpc payload: {}", rpcPayload)

            encryptedRpcPayloadsLinkedList.add(rpcPayload)

            logger.debug("post addition: rpc queue size: ${encryptedRpcPayloadsLinkedList.size}")
            // toMutableList makes a new list, so the preference gets a snapshot and not the live
            // LinkedList.
            encryptedRpcPayloads.set(encryptedRpcPayloadsLinkedList.toMutableList())
        }
    }

    /**
     * Removes the head, which is the oldest payload, and saves the shortened queue. On an empty
     * queue, poll returns null and the empty list is still written.
     */
    fun dequeueAndReturnPayload(): Payload? {
        synchronized(lock) {
            val rpcPayload = encryptedRpcPayloadsLinkedList.poll()

            logger.debug("Removed $rpcPayload payload")
            logger.debug("post removal: rpc payload queue size: ${encryptedRpcPayloadsLinkedList.size}")
            encryptedRpcPayloads.set(encryptedRpcPayloadsLinkedList.toMutableList())

            return rpcPayload
        }
    }

    /**
     * Record shape of the version-1 store, kept so onUpgrade can read old data. Its defaults give
     * the mapper an empty instance to fill.
     */
    @JsonObject
    data class PersistedRpcPayload(
        @JsonField var gameId: String = "",
        @JsonField var roomJid: String? = null,
        @JsonField var functionName: String = "",
        @JsonField var parameterStr: String = ""
    )

    companion object {
        private val logger = LoggerFactory.getTrimmer(GsmKvStore::class.java.simpleName)
    }
}
