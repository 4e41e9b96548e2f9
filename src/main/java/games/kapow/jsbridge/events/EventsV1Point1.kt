package games.kapow.jsbridge.events

import com.google.gson.Gson
import games.kapow.electra.models.RoomManager
import games.kapow.electra.models.pushes.Outcome
import games.kapow.utils.rxjava.emptySubscribe

/*
* V1.1 extends V1 by:
* 1. Callback with Outcome object instead of Rank object in V1.0
* */
class EventsV1Point1 constructor(roomManager: RoomManager) : EventsV1(roomManager) {

    /**
     * Sends the whole serialized Outcome rather than only its ranks, as V1 does.
     */
    override fun callOnGameEnd(outcome: Outcome) {
        callJsEventOnMainThread(
            JsBridgeEvent.ON_GAME_END,
            Gson().toJsonTree(outcome).toString()
        ).emptySubscribe()
    }
}
