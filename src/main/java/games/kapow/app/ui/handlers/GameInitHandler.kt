/*
 * Every entry point here starts a game flow the same way: it makes a fresh game session id, sends
 * a game-tapped event with that id, and then hands off the rest. Four methods hand off to a
 * GameLoadingDialog shown on the given FragmentManager, and each picks a GameInitFlow type and
 * fills only the fields that flow needs, leaving the others null. Challenges go instead to a flow
 * manager built by the factory. Because the same session id reaches both the event and the flow,
 * the tap can be matched to the load that follows.
 */
package games.kapow.app.ui.handlers

import android.support.v4.app.FragmentManager
import games.kapow.app.modules.game_init_flows.ChallengeFriendFlowManagerFactory
import games.kapow.app.ui.dialogs.GameLoadingDialog
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.IProfiles
import games.kapow.db_stores.entities.IRooms
import games.kapow.heracles.HeraclesService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.utils.UUIDUtils
import io.reactivex.functions.Action
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class GameInitHandler(private val fragmentManager: FragmentManager,
                      private val challengeFriendFlowManager: ChallengeFriendFlowManagerFactory,
                      private val eventUtils: EventUtils) {
  companion object {
    private val logger: Logger = LoggerFactory.getTrimmer(GameInitHandler::class.java.simpleName)
  }

  /**
   * Initiates a new game for all Kapow games
   */
  fun startGame(gameId: String, game: IGames?,
                source: EventConstants.Source,
                primaryScreen: EventConstants.PrimaryScreen,
                position: Int?,
                section: EventConstants.Section?) {
    logger.debug("Start New Game : ($game)")
    // A new id is made on every call, so starting the same game twice gives two separate sessions.
    val gameSessionId = UUIDUtils.generateGameSessionId()

    //set position,section and game_tag info in source attributes for all games flow
    if (source == EventConstants.Source.ALL_GAMES) {
      // LinkedHashMap keeps insertion order, so the attributes come out as section,
      // position_number, game_tag, skipping any that were not added.
      val eventAttributes = LinkedHashMap<String, Any>()
      section?.let { eventAttributes.put("section", it.name) }
      position?.let { eventAttributes.put("position_number", it) }
      // A null section also passes this test, so game_tag is added unless the section is
      // RECENTLY_PLAYED; in that case game must be non-null or the !! throws. For example, section
      // null and position 3 gives {position_number=3, game_tag=...}.
      if (section?.name != EventConstants.Section.RECENTLY_PLAYED.name) {
        eventAttributes.put("game_tag", HeraclesService.getGameTag(game!!).toString())
      }
      // The attributes are set on the source object itself before both the event and the dialog
      // receive it.
      source.attrs = eventAttributes
    }

    // The event is sent before the dialog is shown, so it is recorded even if loading fails later.
    eventUtils.sendGameTappedEvent(gameId = gameId, roomJid = null, gameSessionId = gameSessionId,
            source = source)
    val dialog = GameLoadingDialog.newInstance(GameLoadingDialog.GameInitFlow.START_GAME, gameId = gameId,
            game = game, roomJid = null, room = null, playerJids = null, inviterProfile = null,
            source = source, primaryScreen = primaryScreen, gameSessionId = gameSessionId)
    dialog.show(fragmentManager)
  }

  /**
   * Initiates a already existing room
   */
  fun startRoom(gameId: String?, roomJid: String, room: IRooms?,
                source: EventConstants.Source, primaryScreen: EventConstants.PrimaryScreen) {
    logger.debug("startRoom(room:$room)")
    val gameSessionId = UUIDUtils.generateGameSessionId()
    // The room's own game id wins over the argument: room.game.id "a" with gameId "b" reports "a",
    // and a null room reports "b".
    val eventGameId = room?.game?.id ?: gameId
    eventUtils.sendGameTappedEvent(gameId = eventGameId, roomJid = roomJid,
            gameSessionId = gameSessionId, source = source)
    // Only room data reaches the dialog; the game id resolved above is used just for the event.
    val dialog = GameLoadingDialog.newInstance(GameLoadingDialog.GameInitFlow.START_ROOM, gameId = null,
            game = null, roomJid = roomJid, room = room, playerJids = null, inviterProfile = null,
            source = source, primaryScreen = primaryScreen, gameSessionId = gameSessionId)
    dialog.show(fragmentManager)
  }

  /**
   * Create an owner room and invite friends to it
   */
  fun createRoomWithPlayers(gameId: String, game: IGames? = null, playerJids: ArrayList<String>,
                            source: EventConstants.Source, primaryScreen: EventConstants.PrimaryScreen) {
    logger.debug("createRoomWithPlayers(gameId:$gameId)")
    val gameSessionId = UUIDUtils.generateGameSessionId()
    eventUtils.sendGameTappedEvent(gameId = gameId, roomJid = null, gameSessionId = gameSessionId,
            source = source)
    // Only this flow passes playerJids, the friends to invite into the new room.
    val dialog = GameLoadingDialog.newInstance(GameLoadingDialog.GameInitFlow.CREATE_ROOM_WITH_PLAYERS,
            gameId = gameId, game = game, roomJid = null, room = null, playerJids = playerJids,
            inviterProfile = null, source = source,
            primaryScreen = primaryScreen, gameSessionId = gameSessionId)
    dialog.show(fragmentManager)
  }

  /**
   * Accept and start an invited room
   */
  fun acceptInvite(roomJid: String, gameId: String?, room: IRooms? = null,
                   inviterProfile: IProfiles? = null, source: EventConstants.Source,
                   primaryScreen: EventConstants.PrimaryScreen) {
    logger.debug("acceptInvite($roomJid)")
    val gameSessionId = UUIDUtils.generateGameSessionId()
    eventUtils.sendGameTappedEvent(gameId = gameId, roomJid = roomJid,
            gameSessionId = gameSessionId, source = source)
    // Only the accept flow passes inviterProfile along with the room.
    val dialog = GameLoadingDialog.newInstance(GameLoadingDialog.GameInitFlow.ACCEPT_ROOM, gameId = gameId,
            game = null, roomJid = roomJid, room = room, playerJids = null,
            inviterProfile = inviterProfile, source = source,
            primaryScreen = primaryScreen, gameSessionId = gameSessionId)
    dialog.show(fragmentManager)
  }

  /**
   * Challenges a friend to the given game
   */
  fun challengeFriend(game: IGames, friendJid: String, doAfterTerminate: Action,
                      source: EventConstants.Source) {
    logger.debug("challengeFriend(game: $game, friendJid: $friendJid)")
    val gameSessionId = UUIDUtils.generateGameSessionId()
    eventUtils.sendGameTappedEvent(gameId = game.id, roomJid = null,
            gameSessionId = gameSessionId, source = source)
    // No dialog is shown here: the flow manager gets the session id and doAfterTerminate, and
    // proceedWithGameLoading starts loading.
    challengeFriendFlowManager.create(game, friendJid, doAfterTerminate, source, gameSessionId)
            .proceedWithGameLoading()
  }

}
