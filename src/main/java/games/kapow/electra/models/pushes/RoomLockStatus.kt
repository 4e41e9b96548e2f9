/*
 * Models a push reporting whether a room is locked, checked once parsing completes.
 */
package games.kapow.electra.models.pushes

import android.text.TextUtils

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * The defaults make a missing roomJid or isLocked key fail validation; lastActivityTimestamp is
 * unchecked and stays 0 when absent.
 */
@JsonObject
data class RoomLockStatus(
    @JsonField var roomJid: String = "",
    @JsonField(name = arrayOf("isLocked")) var locked: Boolean? = null,
    @JsonField var lastActivityTimestamp: Long = 0L
): OMSResponsePayload() {

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        // Catches both an absent key and an explicit "".
        if (TextUtils.isEmpty(roomJid)) {
            throw InvalidJsonException("roomJid is empty")
        }
        if (locked == null) {
            throw InvalidJsonException("isLocked is null")
        }
    }
}
