/*
 * HistoryMessage holds one history entry: sender and receiver jids, ids, a timestamp, opaque
 * headers, x and action lists, and an optional data payload with its type. The LoganSquare
 * annotations describe its JSON shape, and @OnJsonParseComplete makes the mapper call
 * validateResponse once every field has been read. The defaults (type null, empty strings,
 * timestamp 0) would fail validation, so a parsed message has to supply all of these fields.
 * equals, hashCode and toString all cover the same twelve fields.
 */
package games.kapow.history.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.apollo_client.models.DataType
import games.kapow.apollo_client.models.OIncomingMessageType
import games.kapow.apollo_client.utils.SidUtils
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
class HistoryMessage(
    @JsonField var headers: Any = Any(),
    @JsonField(typeConverter = OIncomingMessageType.OIncomingMessageTypeConverter::class) var type: OIncomingMessageType? = null,
    @JsonField var id: String = "",
    @JsonField var to: String = "",
    @JsonField var from: String = "",
    @JsonField var timestampInMillis: Long = 0,
    @JsonField var uid: String = "",
    @JsonField var actions: List<Any> = ArrayList(),
    @JsonField var ignoreActions: List<Any> = ArrayList(),
    @JsonField var x: Any = Any(),
    @JsonField var data: String? = null,
    @JsonField var dataType: DataType? = null
) : OMSResponsePayload() {

    /**
     * Checks stop at the first failure, and each failure throws InvalidJsonException; isBlank also
     * rejects whitespace-only text such as " ". The cheap presence checks run first, so jid
     * parsing and uid decoding only ever see non-blank values.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        type ?: throw InvalidJsonException("type is null")
        if (id.isBlank()) throw InvalidJsonException("is is blank")
        if (to.isBlank()) throw InvalidJsonException("to is blank")
        if (from.isBlank()) throw InvalidJsonException("from is blank")
        if (timestampInMillis == 0L) throw InvalidJsonException("timestampInMillis is 0")
        if (uid.isBlank()) throw InvalidJsonException("uid is blank")

        validateToFromJids()
        validateTimestamp()
    }

    // Jid.getJid rejects malformed jids with IllegalArgumentException
    private fun validateToFromJids() {
        try {
            Jid.getJid(to)
            Jid.getJid(from)
        } catch (e: IllegalArgumentException) {
            throw InvalidJsonException("to or from is invalid jid")
        }
    }

    /**
     * The uid must decode to exactly timestampInMillis; a uid decoding to 1000 passes only with
     * timestampInMillis 1000, and a value that is 1 ms off is rejected.
     */
    private fun validateTimestamp() {
        val uidTimestamp = try {
            SidUtils.getTimeStampFromSid(uid)
        } catch (e: NumberFormatException) {
            // Only NumberFormatException is rewrapped here, with the offending uid in the message;
            // other exceptions from decoding pass through unchanged.
            throw InvalidJsonException("uid has no valid timestamp:$uid")
        }
        when {
            uidTimestamp != timestampInMillis -> throw InvalidJsonException("timestamp is not in sync with uid")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryMessage) return false

        // headers and x default to fresh Any() objects that are equal only to themselves, so two
        // default HistoryMessage() instances are not equal.
        if (headers != other.headers) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (to != other.to) return false
        if (from != other.from) return false
        if (timestampInMillis != other.timestampInMillis) return false
        if (uid != other.uid) return false
        if (actions != other.actions) return false
        if (ignoreActions != other.ignoreActions) return false
        if (x != other.x) return false
        if (data != other.data) return false
        if (dataType != other.dataType) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields in the same order as equals, multiplying by 31 at each step,
        // and a null field adds 0, so equal messages get equal hash codes.
        var result = headers.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + to.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + timestampInMillis.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + actions.hashCode()
        result = 31 * result + ignoreActions.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (dataType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HistoryMessage(headers=$headers, type=$type, id=$id, to=$to, from=$from, timestampInMillis=$timestampInMillis, uid=$uid, actions=$actions, ignoreActions=$ignoreActions, x=$x, data=$data, dataType=$dataType)"
    }
}
