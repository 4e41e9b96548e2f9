/*
 * Reads and writes IMessages rows through the requery data store that DbStore exposes. Each read
 * selects rows whose toJid or fromJid equals the endpoint's bare JID, optionally bounded by
 * timestamp, and sorts them by ascending timestamp. Writes upsert a whole list in one blocking
 * call.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IMessages
import games.kapow.olympus_commons.businessObjects.Jid
import io.requery.kotlin.asc
import io.requery.kotlin.eq
import io.requery.kotlin.gt
import io.requery.kotlin.lt
import io.requery.kotlin.Logical
import io.requery.reactivex.ReactiveResult

// The history messages exchanged with a remote endpoint, oldest first.
class MessageStore(dbStore: DbStore) {
    private val data = dbStore.data

    fun getAllMessages(remoteEndpoint: Jid): ReactiveResult<IMessages> =
            data.select(IMessages::class).where(withEndpoint(remoteEndpoint))
                    .orderBy(IMessages::timestamp.asc()).get()

    /**
     * The bound is strict. A message stamped exactly at time falls in neither this result nor
     * getMessagesAfter's, so paging with both calls around one timestamp skips that message.
     */
    fun getMessagesBefore(remoteEndpoint: Jid, time: Long): ReactiveResult<IMessages> =
            data.select(IMessages::class).where(withEndpoint(remoteEndpoint).and(IMessages::timestamp lt time))
                    .orderBy(IMessages::timestamp.asc()).get()

    fun getMessagesAfter(remoteEndpoint: Jid, time: Long): ReactiveResult<IMessages> =
            data.select(IMessages::class).where(withEndpoint(remoteEndpoint).and(IMessages::timestamp gt time))
                    .orderBy(IMessages::timestamp.asc()).get()

    fun insertMessages(messages: List<IMessages>) {
        // Blocks the calling thread until done. upsert updates a row whose key already exists
        // instead of failing on the duplicate.
        data.toBlocking().upsert<IMessages>(messages)
    }

    /**
     * Only the endpoint's bare JID is compared, so a resource on remoteEndpoint has no effect on
     * which rows match.
     */
    private fun withEndpoint(remoteEndpoint: Jid): Logical<*, *> =
            (IMessages::toJid eq remoteEndpoint.bareJid).or(IMessages::fromJid eq remoteEndpoint.bareJid)
}
