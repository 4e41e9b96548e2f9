/*
 * Accepts an invite to an existing room, identified by roomJid, as one game-init flow. getGameMeta
 * finds the game from the supplied room when it already has one, and otherwise looks the room up
 * through electraService. getOrUpdateRoomManager then accepts the invite. If the player is
 * reported as a duplicate, it recovers by fetching the room's RoomManager instead. It sends a
 * challenge-accepted event marked success or failure, and it sets state to RoomManagerAvailable or
 * an Error. An expired invite with a known inviter shows a dialog before the error is recorded.
 */
package games.kapow.app.modules.game_init_flows

import android.content.Context

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.modules.GenericDialogFragmentManager
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.IProfiles
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.models.MatchType
import games.kapow.electra.ElectraService
import games.kapow.electra.exceptions.DuplicatePlayerException
import games.kapow.electra.exceptions.InviteExpiredException
import games.kapow.electra.models.RoomManager
import games.kapow.heracles.GameDownloadService
import games.kapow.kratos.KratosService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.medusa.TimedEventDoorUtils
import games.kapow.utils.LocalhostHttpServer

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import to.talk.logging.LoggerFactory

@AutoFactory
class AcceptRoomFlowManager(
        @Provided private val context: Context,
        @Provided private val electraService: ElectraService,
        @Provided private val genericDialog: GenericDialogFragmentManager,
        @Provided gameDownloadService: GameDownloadService,
        @Provided kratosService: KratosService,
        @Provided eventUtils: EventUtils,
        @Provided localhostHttpServer: LocalhostHttpServer,
        @Provided timedEventDoorUtils: TimedEventDoorUtils,
        private val roomJid: String,
        private val room: IRooms?,
        private val inviterProfile: IProfiles?,
        source: EventConstants.Source,
        gameSessionId: String) :
        GameInitFlowManager(context, gameDownloadService, kratosService, electraService, genericDialog, localhostHttpServer,
                timedEventDoorUtils, eventUtils, source, gameSessionId) {

    companion object {
        @JvmStatic
        private val logger = LoggerFactory.getTrimmer(AcceptRoomFlowManager::class.java.simpleName)
    }

    /**
     * No fetch is made when room?.game is non-null. If room is null, or room.game is null, the
     * room is obtained with getOrFetchRoomFor(roomJid). Both branches put roomJid into the
     * resulting GameMetaAvailable.
     */
    override fun getGameMeta(): Single<GameMetaAvailable> {
        val gameMetaSingle =
                if (room?.game != null) Single.just(room.game).map({ GameMetaAvailable(it, roomJid) })
                else
                    electraService.getOrFetchRoomFor(roomJid)
                            .map { GameMetaAvailable(it.game, roomJid) }

        return gameMetaSingle
    }

    /**
     * The roomJid parameter shadows the field, and the !! throws NullPointerException if the
     * caller passes null.
     */
    override fun getOrUpdateRoomManager(game: IGames, roomJid: String?) {
        electraService.acceptInvite(roomJid!!)
                .onErrorResumeNext(Function<Throwable, SingleSource<out RoomManager>> { throwable ->
                    // handle duplicate player
                    if (throwable is DuplicatePlayerException) {
                        // A DuplicatePlayerException is treated as recoverable. The room is
                        // fetched and its RoomManager is returned, so the success branch below
                        // runs rather than the error branch.
                        logger.warn("Recovering from " + throwable + " for roomJid=" + roomJid)
                        electraService.fetchRoomAndGetRoomManagerAndUpdateDB(roomJid)
                    } else {
                        // Every other error is passed on unchanged to the subscriber's error
                        // handler.
                        Single.error(throwable)
                    }
                })
                .subscribe({ roomManager ->
                    logger.debug("Success, room:" + roomManager.room)
                    // The game id comes from the RoomManager that was obtained, whether through
                    // acceptInvite or the duplicate-player recovery.
                    eventUtils.sendChallengeAcceptedEvent(roomJid, roomManager.game.id, EventConstants.Status.SUCCESS, gameSessionId, source, MatchType.FRIENDS)
                    state = RoomManagerAvailable(roomManager)
                }, { throwable ->
                    logger.error("Error for roomJid=$roomJid : $throwable")
                    // No RoomManager exists on failure, so the game id is read from the current
                    // state.
                    eventUtils.sendChallengeAcceptedEvent(roomJid, state.gameId, EventConstants.Status.FAILURE, gameSessionId, source, MatchType.FRIENDS)
                    // handleElectraError may already have set state. The generic Error is recorded
                    // only when it returns false, so the expired-invite error is not overwritten.
                    if (!handleElectraError(throwable))
                        state = Error(state, throwable)
                })
    }


    /**
     * Returns true only for an InviteExpiredException when inviterProfile is non-null. In that
     * case it shows the dialog and wraps a fresh InviteExpiredException in Error. With a null
     * inviterProfile, an expired invite returns false, and the caller records the original
     * throwable.
     */
    private fun handleElectraError(throwable: Throwable): Boolean {
        var isSpecialError = true
        if (throwable is InviteExpiredException && inviterProfile != null) {
            genericDialog.showInviteExpiredDialog(inviterProfile)
            state = Error(state, InviteExpiredException())
        } else
            isSpecialError = false
        return isSpecialError
    }
}
