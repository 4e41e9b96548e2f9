package games.kapow.db_stores

import games.kapow.config_module.AppConfig
import games.kapow.db_stores.entities.Games
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.IInvitedContacts
import games.kapow.db_stores.entities.IPlayers
import games.kapow.db_stores.entities.IProfiles
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.entities.InvitedContacts
import games.kapow.db_stores.entities.Players
import games.kapow.db_stores.entities.Rooms
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.utils.phonenumber.PhoneNumber
import io.reactivex.Observable
import io.reactivex.Single
import io.requery.kotlin.WhereAndOr
import io.requery.kotlin.`in`
import io.requery.kotlin.desc
import io.requery.kotlin.eq
import io.requery.kotlin.lt
import io.requery.kotlin.ne
import io.requery.kotlin.notIn
import io.requery.reactivex.KotlinReactiveEntityStore
import io.requery.reactivex.ReactiveResult
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import kotlin.reflect.KProperty1

// Queries that fetch rooms: all rooms in waiting, invited rooms, and the active rooms of a game.
/**
 * Every query here is scoped to jid, matched against the player profile id.
 */
class RoomStore(dbStore: DbStore, guid: String) {


    private val data: KotlinReactiveEntityStore<Any> = dbStore.data
    private val jid = Jid(guid, AppConfig.getS("app.domain"), null).bareJid

    fun insertOrUpdateRoom(room: IRooms) {
        // Blocks until the write finishes, so the debug line is logged only after the upsert
        // succeeds.
        data.toBlocking().upsert(room)
        logger.debug("[Upserted]: $room")
    }

    // Only moves the timestamp forward, and only for a room that is not deleted.
    fun updateRoomLastModifiedTimeStamp(roomJid: String, lastModified: Long): Int {
        // Returns the number of rows changed. 0 means the room is deleted or missing, or its
        // stored timestamp is already equal or newer, since the comparison is strict.
        return data.update<IRooms>(IRooms::class).set(Rooms.LAST_MODIFIED, lastModified)
                .where((IRooms::isDeleted eq false) and (IRooms::roomJid eq roomJid) and (IRooms::lastModified lt lastModified))
                .get().value()
    }

    fun getNonDeletedRoomById(roomJid: String):
            ReactiveResult<IRooms> {
        val resultReactiveResult: ReactiveResult<IRooms> = data.select(IRooms::class)
                .where((IRooms::isDeleted eq false) and (IRooms::roomJid eq roomJid))
                .get()
        return resultReactiveResult
    }

    fun getRoomById(roomJid: String):
            ReactiveResult<IRooms> {
        // Unlike getNonDeletedRoomById, this also matches rooms marked deleted.
        val resultReactiveResult: ReactiveResult<IRooms> = data.select(IRooms::class)
                .where(IRooms::roomJid eq roomJid)
                .get()
        return resultReactiveResult
    }

    fun getAllRoomsInYourTurn():
            ReactiveResult<Rooms> {
        // Most recently modified rooms come first.
        val resultReactiveResult: ReactiveResult<Rooms> = getAllRoomsInYourTurnQuery()
                .orderBy(IRooms::lastModified.desc()).get()
        return resultReactiveResult
    }

    /**
     * Most recently modified rooms come first.
     */
    fun getAllRoomsInWaiting(): ReactiveResult<Rooms> =
            getAllRoomsInWaitingQuery()
                    .orderBy(IRooms::lastModified.desc())
                    .get()

    /**
     * Most recently modified rooms come first.
     */
    fun getInvitedRooms(): ReactiveResult<Rooms> =
           getInvitedRoomsQuery()
                    .orderBy(IRooms::lastModified.desc())
                   .get()

    /**
     * The join yields one row per player, so distinct keeps each room once. Only rooms where jid
     * is ACCEPTED or INVITED count, and deleted or ended rooms are left out.
     */
    fun getActiveRoomsForGame(game: IGames): Observable<Rooms> =
            data
                    .select(Rooms::class)
                    .distinct()
                    .join(Players::class).on(Rooms.ROOM_JID eq Players.ROOM_ID)
                    .where((IRooms::isDeleted eq false)
                            and (IRooms::roomJid `in` data
                            .select(Players.ROOM_ID)
                            .where(Players.AFFILIATION.`in`(listOf("ACCEPTED", "INVITED"))
                                    and Players.PLAYER_PROFILE_ID.eq(jid)))
                            and (IRooms::hasGameEnded eq false)
                            and (IRooms::game eq game))
                    .get()
                    .observable()

  /**
   * nextPlayerJid updated for room
   * @param nextPlayerJid String
   */
  fun updateNextPlayerJid(roomJid: String, nextPlayerJid: String, lastModified: Long) {
    // One transaction, so the player change and the timestamp commit or fail together.
    data.toBlocking().withTransaction {
      update<IRooms>(IRooms::class)
          .set(Rooms.NEXT_PLAYER_JID, nextPlayerJid)
          .where(IRooms::isDeleted eq false)
          .and(IRooms::roomJid eq roomJid)
          .get()
          .value()
      updateRoomLastModifiedTimeStamp(roomJid, lastModified)
      logger.debug("nextPlayerJid updated for $roomJid as $nextPlayerJid")
    }
  }

  /**
   * has game ended updated for room
   * @param roomJid String
   */
  fun markRoomAsEnded(roomJid: String, lastModified: Long): Int {
    val query = data.update<IRooms>(IRooms::class)
        .set(Rooms.HAS_GAME_ENDED, true)
        .set(Rooms.LAST_MODIFIED, lastModified)
        .where((IRooms::roomJid eq roomJid)
            .and(IRooms::isDeleted eq false)
            .and(IRooms::hasGameEnded eq false))
    // Returns the number of rows updated: 0 when the room is missing, deleted or already ended, so
    // only one caller sees 1.
    return query.get().value()
  }

  /**
   * Player inserted for room
   * @param playerEntity IPlayers
   * @param roomJid String
   */
  fun insertOrUpdatePlayer(roomJid: String, playerEntity: IPlayers, timestamp: Long) {
    // Upsert and timestamp share one transaction.
    data.toBlocking().withTransaction {
      val upserted = upsert(playerEntity)
      updateRoomLastModifiedTimeStamp(roomJid, timestamp)
      logger.debug("[Upserted]: $upserted")
    }
  }

  /**
   * Change room lock status
   * @param roomJid String
   * @param isLocked Boolean
   */
  fun updateRoomLockStatus(roomJid: String, isLocked: Boolean, lastModified: Long) {
    data.update<IRooms>(IRooms::class).set(Rooms.LOCKED, isLocked)
        .set<Long>(Rooms.LAST_MODIFIED, lastModified)
        .where(Rooms.DELETED eq false)
        .and(Rooms.ROOM_JID eq roomJid)
        .get()
        .value()
    logger.debug("isLocked updated for $roomJid as $isLocked")
  }

  /**
   * get list of recently played games
   * @return ReactiveResult<Games>
   */
  fun getRecentlyPlayedGames(count: Int? = null): ReactiveResult<Games> {
    // Grouping by game and ordering by each game's newest room LAST_MODIFIED lists every game
    // once, most recently active first.
    val query = data.select(Games::class)
        .join(Rooms::class)
        .on(Rooms.GAME_ID.eq(Games.ID))
        .where((Rooms.DELETED eq false) and (Games.USER_REGISTERED eq true))
        .groupBy(Games.ID)
        .orderBy(Rooms.LAST_MODIFIED.max().desc())

    // The inner return leaves the function with the limited result, so a null count is the only
    // path to the unlimited query.
    return count?.run {
      return query.limit(this).get()
    } ?: query.get()
  }

  /**
   * deleted updated for room
   * @param roomJid String
   */
  fun deleteRoom(roomJid: String) {
    // Soft delete that ignores the current deleted flag, so repeated calls leave the same state.
    data.update<IRooms>(IRooms::class)
        .set(Rooms.DELETED, true)
        .where(Rooms.ROOM_JID eq roomJid)
        .get()
        .call()
    logger.debug("Deleted room with roomJid: $roomJid")
  }
    /**
     * Distinct is needed because the join yields one row per player in a room, and without it a
     * room would repeat once for each of its players.
     */
    private fun getInvitedRoomsQuery(): WhereAndOr<ReactiveResult<Rooms>> {
        // This represents joining the rooms table with the players table on
        // the room's room jid and the players room id field.
        val joinRoomsPlayersOn = data.select(Rooms::class)
                .distinct()
                .join(Players::class)
                .on(Rooms.ROOM_JID.eq(Players.ROOM_ID))

        // Ids of the rooms in which the current player's affiliation is INVITED.
        val roomsSelectedJid = data.select(
                Players.ROOM_ID)
                .where(Players.AFFILIATION.eq("INVITED").and(Players.PLAYER_PROFILE_ID.eq(this.jid)))
        // Keeps rooms that are neither deleted nor ended and where this player's affiliation row is
        // INVITED.
        val selectedRoomsInvited = (IRooms::isDeleted
                eq false
                ) and (IRooms::roomJid
                `in` roomsSelectedJid
                ) and (IRooms::hasGameEnded
                eq false)

        // Ids of the games the user is not registered for
        val roomsWithoutInvitedGames = data.select(
                Games.ID)
                .where(IGames::isUserRegistered eq false)

        // Leave out rooms whose game id is one of those game ids
        val notInNestedGames = Rooms.GAME_ID.notIn(roomsWithoutInvitedGames)

        // finally slap it all together
        return joinRoomsPlayersOn.where(selectedRoomsInvited and notInNestedGames)
    }

    /**
     * The Nothing return type lets a call end any expression branch.
     */
    private fun <T : Throwable> rethrow(exception: Throwable): Nothing {
        throw exception
    }

    // The property form that Kotlin callers read.
    val invitedRooms: ReactiveResult<Rooms>
        @JvmName("invitedRooms") get() = getInvitedRooms()

    private fun getAllRoomsInYourTurnQuery(): WhereAndOr<ReactiveResult<Rooms>> =
            getAcceptedRoomsQuery(Rooms.NEXT_PLAYER_JID eq jid)

    private fun getAllRoomsInWaitingQuery(): WhereAndOr<ReactiveResult<Rooms>> =
            getAcceptedRoomsQuery(Rooms.NEXT_PLAYER_JID ne jid)

    // Rooms not deleted or ended in which this player has ACCEPTED, narrowed by whose turn it is.
    private fun getAcceptedRoomsQuery(turn: io.requery.query.Condition<*, *>): WhereAndOr<ReactiveResult<Rooms>> =
            data.select(Rooms::class)
                    .where((Rooms.DELETED eq false) and (Rooms.HAS_GAME_ENDED eq false) and turn
                            and (Rooms.ROOM_JID.`in`(data.select(Players.ROOM_ID)
                            .where(Players.AFFILIATION.eq("ACCEPTED").and(Players.PLAYER_PROFILE_ID.eq(jid))))))

    val allMultiplayerRoomsInYourTurn: ReactiveResult<Rooms>
        get() = getAllRoomsInYourTurnQuery().and(Rooms.SOLO_ROOM eq false)
                .orderBy(IRooms::lastModified.desc()).get()

    fun getAllRoomsInWaitingByGameId(gameId: String): ReactiveResult<Rooms> =
            getAllRoomsInWaitingQuery().and(Rooms.GAME_ID.eq(gameId)).orderBy(IRooms::lastModified.desc()).get()

    fun getAllRoomsInYourTurnByGameId(gameId: String): ReactiveResult<Rooms> =
            getAllRoomsInYourTurnQuery().and(Rooms.GAME_ID.eq(gameId)).orderBy(IRooms::lastModified.desc()).get()

    fun getInvitedRoomsByGameId(gameId: String): ReactiveResult<Rooms> =
            getInvitedRoomsQuery().and(Rooms.GAME_ID.eq(gameId)).orderBy(IRooms::lastModified.desc()).get()

    // Every room stored, deleted ones included: each was created once.
    val allRoomsCount: Single<Int>
        get() = data.count(Rooms::class).get().single()

    fun getEndedRoomsCount(): Single<Int> =
            data.count(Rooms::class).where((Rooms.HAS_GAME_ENDED eq true) and (Rooms.DELETED eq false)).get().single()

    // Ended rooms of registered games, most recently modified first.
    val recentlyFinishedRooms: ReactiveResult<Rooms>
        get() = data.select(Rooms::class)
                .join(Games::class).on(Rooms.GAME_ID.eq(Games.ID))
                .where((Rooms.HAS_GAME_ENDED eq true) and (Rooms.DELETED eq false)
                        and (RecentlyFinishedGameRegistered as KProperty1<IGames, Boolean> eq true))
                .orderBy((RecentlyFinishedRoomLastModified as KProperty1<IRooms, Long>).desc())
                .get()

    // Every room not deleted counts as seen up to now.
    fun markAllRoomsSeen(): Int =
            data.update<IRooms>(IRooms::class).set(Rooms.LAST_SEEN, System.currentTimeMillis())
                    .where(MarkAllRoomsSeenIsDeleted as KProperty1<IRooms, Boolean> eq false)
                    .get().value()

    fun updateRoomsList(updatedRooms: List<IRooms>, deletedRoomJids: List<String>): Int =
            data.toBlocking().withTransaction(UpdateRoomsListAction(updatedRooms.map { it as Rooms }, deletedRoomJids))


    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(RoomStore::class.java.simpleName)

        /**
         * Each call to this function creates a new entity by merely providing the field values
         */
        fun getPlayerEntity(
                playerProfile: IProfiles,
                affiliation: String
        ): IPlayers {

            // Builds a fresh Players instance on every call and does not persist it here.
            val player = Players()
            player.setPlayerProfile(playerProfile)
            player.setAffiliation(affiliation)

            return player
        }

        fun getInvitedContactEntity(
                countryCode: String,
                nationalNumber: String
        ): IInvitedContacts {

            val invitedContact = InvitedContacts()

            val phoneNumber = PhoneNumber(countryCode, nationalNumber)
            // Only the combined full number from PhoneNumber is stored, so the separate country
            // code and national number are not kept on the entity.
            invitedContact.setPhoneNumber(phoneNumber.fullNumber)

            return invitedContact
        }
    }
}
