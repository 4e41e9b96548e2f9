/*
 * Keeps the local room database in step with the game server and exposes stored rooms and games as
 * reactive streams. Room requests go to the door client, or to the proteus client for some calls
 * when the stream cannot send data. Each server room is turned into entities by
 * createRoomManagerFromDB, which fetches player profiles and the game, and is then upserted into
 * RoomStore. Game data pushes, from the door client listener or from a RavenClient payload that
 * triggers a history sync, are routed by data type to handlers that notify an optional interceptor
 * and, for live pushes, update the store. A key-value store keeps the sync timestamp, the first
 * ended-games count and a room-created counter that is reported to analytics.
 */
package games.kapow.electra

import com.google.gson.JsonObject

import games.kapow.apollo_client.models.DataType
import games.kapow.apollo_client.models.OIncomingMessageType
import games.kapow.db_stores.RoomStore
import games.kapow.db_stores.entities.Games
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.IMessages
import games.kapow.db_stores.entities.IPlayers
import games.kapow.db_stores.entities.IProfiles
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.entities.Players
import games.kapow.db_stores.entities.Rooms
import games.kapow.db_stores.models.MatchType
import games.kapow.electra.models.RoomManager
import games.kapow.electra.models.pushes.AffiliationChange
import games.kapow.electra.models.pushes.GameData
import games.kapow.electra.models.pushes.Move
import games.kapow.electra.models.pushes.Outcome
import games.kapow.electra.models.pushes.RoomLockStatus
import games.kapow.electra.models.pushes.TurnChange
import games.kapow.electra.models.responses.InvitedContact
import games.kapow.electra.models.responses.Room
import games.kapow.electra.responses.RoomsFragmentedResponse
import games.kapow.firebase.AnalyticsManager
import games.kapow.heracles.HeraclesService
import games.kapow.history.HistoryService
import games.kapow.kvstore.KVStoreManager
import games.kapow.kvstore.KeyValueStore
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.push.RavenClient
import games.kapow.stream.StreamService
import games.kapow.zeus.ZeusService

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.requery.reactivex.ReactiveResult

import java.util.concurrent.ExecutorService

import org.json.JSONObject

import to.talk.droid.json.util.JsonParser
import to.talk.droid.parser.IPacket
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

/**
 * Most mapping and store writes run on one single-threaded executor, so the blockingGet calls
 * inside map never block the caller's thread and writes from requests and pushes run one after
 * another.
 */
class ElectraService(private val jid: Jid,
                     private val electraDoorClient: ElectraDoorClient,
                     private val electraProteusClient: ElectraProteusClient,
                     private val analyticsManager: AnalyticsManager,
                     private val streamService: StreamService,
                     private val heraclesService: HeraclesService,
                     private val zeusService: ZeusService,
                     private val historyService: HistoryService,
                     internal val roomStore: RoomStore,
                     kvStoreManager: KVStoreManager)
{
    /**
     * Becomes true only at the end of a successful fetchRooms while the stream is ready, and is
     * cleared by the disconnection listener.
     */
    var isSessionSyncedWithServer = false
        private set

    private val electraStore: KeyValueStore = kvStoreManager.electraStore
    /**
     * Emits once per successful fetchRooms. Being a BehaviorSubject, it replays the last signal,
     * so a subscriber that arrives after a sync is still told.
     */
    val onRoomsSyncedObservable = BehaviorSubject.create<Any>()
    /**
     * Every Schedulers.from(executor) in this class shares this one thread. Tasks run in submit
     * order, so a long blocking call here delays all queued work.
     */
    private val executor = ExecutorUtils.getNewSingleThreadedExecutor("electra")

    /**
     * -1 means not yet recorded. fetchRooms sets it once, on the first sync, and never overwrites
     * it afterwards.
     */
    var initialEndedGames: Int
        get() = if(electraStore.contains(INITIAL_ENDED_GAMES_KEY)) electraStore.getInt(INITIAL_ENDED_GAMES_KEY) else -1
        private set(value) = electraStore.putInt(INITIAL_ENDED_GAMES_KEY, value)

    /**
     * Read from and written to the store on each access. It is sent with getRoomsFragmented so the
     * server returns only rooms changed since the last sync.
     */
    private var roomsLastUpdatedTimestamp:Long
        get() = electraStore.getLong(ROOMS_LAST_UPDATED_TIMESTAMP_KEY)
        set(value) = electraStore.putLong(ROOMS_LAST_UPDATED_TIMESTAMP_KEY, value)

    /**
     * The push listeners are registered first. If no counter is stored yet, it is seeded with the
     * number of rooms already stored (for example 5 rooms gives 5) and then reported; otherwise
     * the stored value is reported at once.
     */
    init {
        handleStreamDisconnection()
        addListenerToElectraPushes()

        if(!electraStore.contains(ROOM_COUNT_CREATED_KEY)) {
            roomStore.allRoomsCount
                .subscribeOn(Schedulers.from(executor))
                .subscribe { it ->
                    electraStore.putInt(ROOM_COUNT_CREATED_KEY, it)
                    sendRoomCountToFirebase()
                }
        } else {
            sendRoomCountToFirebase()
        }
    }

    /**
     * defer checks stream readiness when the Single is subscribed, not when this method is called.
     * The proteus path is also moved onto the executor.
     */
    fun fetchRoomAndGetRoomManagerAndUpdateDB(roomJid: String): Single<RoomManager> {
        return Single.defer {
            return@defer if (streamService.isReadyToSendData) {
                electraDoorClient.getRoom(jid.guid, roomJid)
            } else {
                electraProteusClient.getRoom(roomJid).subscribeOn(Schedulers.from(executor))
            }
        } .observeOn(Schedulers.from(executor))
            .map {
                // Blocks the executor thread until the profile and game fetches finish and the
                // room is upserted. A failure there becomes this Single's error.
                return@map createRoomManagerFromDBAndUpsertRoom(it).blockingGet()
            }
    }

    /**
     * An incremental sync. Deleted rooms are removed and changed rooms are rewritten in one batch,
     * then the timestamp, the sync flag and the sync signal are updated.
     */
    fun fetchRooms(): Single<RoomsFragmentedResponse> {
        return Single.defer {
            return@defer electraDoorClient.getRoomsFragmented(jid.guid, roomsLastUpdatedTimestamp)
        } .observeOn(Schedulers.from(executor))
            .doOnSuccess {
                val updatedRooms = ArrayList<IRooms>()
                val deletedRoomJids = ArrayList<String>()

                // Deleted rooms are kept only as jids for removal. The others are built into
                // entities without per-room upserts, so updateRoomsList writes them all together.
                for(room in it.rooms) {
                    if(room.deleted) {
                        deletedRoomJids.add(room.roomJid)
                    } else {
                        updatedRooms.add(createRoomManagerFromDB(room).blockingGet().room!!)
                    }
                }

                roomStore.updateRoomsList(updatedRooms, deletedRoomJids)
                // The count is read after the batch write, so on the first sync it includes rooms
                // that arrive already ended.
                if(initialEndedGames == -1) {
                    initialEndedGames = roomStore.getEndedRoomsCount().blockingGet()
                }
                // A null timestamp throws here, after the rooms are written. The Single then fails
                // and the stored timestamp stays unchanged.
                roomsLastUpdatedTimestamp = it.lastActivityTimestamp!!
                // Takes the readiness at the end of the sync, so a sync that completes after a
                // disconnection leaves the flag false.
                isSessionSyncedWithServer = streamService.isReadyToSendData
                onRoomsSyncedObservable.onNext(Any())
            }
    }

    /**
     * The room counter is raised only after the new room has been stored.
     */
    fun createRoom(gameId: String, players: List<String>,
                   invitedContacts: List<InvitedContact>?): Single<RoomManager> {
        return electraDoorClient.createRoom(jid.guid, gameId, players, invitedContacts)
            .observeOn(Schedulers.from(executor))
            .map { return@map createRoomManagerFromDBAndUpsertRoom(it).blockingGet() }
            .doOnSuccess { incrementRoomCreatedCount() }
            .doOnError { t -> logger.error("Unable to create room. Error: $t") }
    }

    /**
     * Built on the device with no server call, but stored and counted like any created room.
     */
    fun createSoloRoom(gameId: String): Single<RoomManager> {
        return Single.fromCallable { Room.getNewSoloRoom(gameId, jid.bareJid) }
            .subscribeOn(Schedulers.from(executor))
            .map { return@map createRoomManagerFromDBAndUpsertRoom(it).blockingGet() }
            .doOnSuccess { incrementRoomCreatedCount() }
    }

    /**
     * A null or empty list fails with an error before any network call. Added players do not
     * change the room counter.
     */
    fun addPlayers(roomJid: String, players: List<String>?): Single<RoomManager> {
        return Single.defer {
            if (players != null && players.isNotEmpty()) return@defer electraDoorClient.addPlayers(
                jid.guid, roomJid, players
            )
            else return@defer Single.error<Room>(Throwable("No players to invite"))
        }.observeOn(Schedulers.from(executor))
            .map { return@map createRoomManagerFromDBAndUpsertRoom(it).blockingGet() }
    }

    fun createRoomWithRandomPlayers(gameId: String, attributes: JsonObject?): Single<RoomManager> {
        return electraDoorClient.createRoomWithRandomPlayers(jid.guid, gameId, attributes)
            .observeOn(Schedulers.from(executor))
            .map { return@map createRoomManagerFromDBAndUpsertRoom(it).blockingGet() }
            .doOnSuccess { incrementRoomCreatedCount() }
    }

    /**
     * Chooses a client the same way fetchRoomAndGetRoomManagerAndUpdateDB does. An accepted invite
     * counts as a created room.
     */
    fun acceptInvite(roomJid: String): Single<RoomManager> {
        return Single.defer {
            return@defer if (streamService.isReadyToSendData) {
                electraDoorClient.acceptInvite(jid.guid, roomJid)
            } else {
                electraProteusClient.acceptInvite(roomJid).subscribeOn(Schedulers.from(executor))
            }
        } .observeOn(Schedulers.from(executor))
            .map { return@map createRoomManagerFromDBAndUpsertRoom(it).blockingGet() }
            .doOnSuccess { incrementRoomCreatedCount() }
    }

    /**
     * A rematch creates a new room, so it is counted.
     */
    fun rematch(roomJid: String): Single<RoomManager> {
        return electraDoorClient.rematch(jid.guid, roomJid)
            .observeOn(Schedulers.from(executor))
            .map { return@map createRoomManagerFromDBAndUpsertRoom(it).blockingGet() }
            .doOnSuccess { incrementRoomCreatedCount() }
    }

    /**
     * Solo rooms exist only on the device and are just deleted. For other rooms the server's
     * answer decides: a room flagged deleted is removed, otherwise the returned room is upserted.
     */
    fun leaveRoom(room: IRooms): Completable {
        return when {
            room.matchType == MatchType.SOLO ->
                Completable
                    .fromCallable { roomStore.deleteRoom(room.roomJid) }
                    .subscribeOn(Schedulers.from(executor))
            else ->
                electraDoorClient.leaveRoom(jid.guid, room.roomJid)
                    .observeOn(Schedulers.from(executor))
                    .map {
                        if (it.deleted) roomStore.deleteRoom(it.roomJid)
                        else createRoomManagerFromDBAndUpsertRoom(it).blockingGet()
                    }
                    .toCompletable()
        }
    }

    /**
     * markRoomAsEnded returns the number of rows it changed. When that is 0, the Completable fails
     * with the already-ended message instead of completing.
     */
    fun endSoloRoom(roomJid: String): Completable {
        return Completable.fromCallable {
            val rowsUpdated = roomStore.markRoomAsEnded(roomJid, System.currentTimeMillis())
            if(rowsUpdated == 0) throw RuntimeException("$roomJid was already ended")
            logger.debug("$roomJid marked as ended")
        }.subscribeOn(Schedulers.from(executor))
    }

    /**
     * Each room is wrapped with the game passed in, not with the game stored on the room.
     */
    fun getActiveRoomsForGame(game: IGames): Single<List<RoomManager>> {
        return roomStore
            .getActiveRoomsForGame(game)
            .subscribeOn(Schedulers.from(executor))
            .map { RoomManager(it, game) }
            .toList()
    }

    /**
     * Empty when no non-deleted row matches. The game on the stored room is assumed to be set.
     */
    fun getRoomManagerFor(roomId: String): Maybe<RoomManager> {
        return roomStore
            .getNonDeletedRoomById(roomId)
            .maybe()
            .subscribeOn(Schedulers.from(executor))
            .map { RoomManager(it, it.game!!) }
    }

    /**
     * toSingle fails with NoSuchElementException when the row is missing. onErrorResumeNext then
     * falls back to a server fetch, which also stores the room, and it does so for any read error.
     */
    fun getOrFetchRoomFor(roomJid: String): Single<IRooms> {
        return roomStore
            .getNonDeletedRoomById(roomJid)
            .maybe()
            .toSingle()
            .subscribeOn(Schedulers.from(executor))
            .onErrorResumeNext {
                fetchRoomAndGetRoomManagerAndUpdateDB(roomJid)
                    .map { it.room }
            }
    }

    /**
     * observableResult emits whenever the query result changes. Each emission runs the query again
     * on the executor, so subscribers get the current room after every change.
     */
    fun getRoomById(roomJid: String): Observable<IRooms> {
        return roomStore.getRoomById(roomJid)
            .observableResult()
            .observeOn(Schedulers.from(executor))
            .map {
                return@map roomStore.getRoomById(roomJid).first() as IRooms
            }
    }

    /**
     * Returned as is, without the executor, so the caller decides which thread runs the query.
     */
    fun getMultiplayerRoomsInYourTurn(): ReactiveResult<Rooms> =
        roomStore.allMultiplayerRoomsInYourTurn

    fun getEndedRoomsCount(): Single<Int> =
        roomStore.getEndedRoomsCount().subscribeOn(Schedulers.from(executor))

    fun getAllRecentlyPlayedGames(): Observable<Games> =
        roomStore.getRecentlyPlayedGames()
            .observable()
            .subscribeOn(Schedulers.from(executor))

    /**
     * Same pattern as getRoomById: a change notification leads to a fresh query of the latest
     * list.
     */
    fun getRecentlyPlayedGames(recentlyPlayedGamesCount: Int): Observable<List<Games>> =
        roomStore.getRecentlyPlayedGames(recentlyPlayedGamesCount)
            .observableResult()
            .observeOn(Schedulers.from(executor))
            .map {
                return@map roomStore.getRecentlyPlayedGames(recentlyPlayedGamesCount).toList()
            }

    fun getWaitingRoomsForGame(gameId: String): Observable<List<Rooms>> =
        roomStore.getAllRoomsInWaitingByGameId(gameId)
            .observableResult()
            .observeOn(Schedulers.from(executor))
            .map {
                return@map roomStore.getAllRoomsInWaitingByGameId(gameId).toList()
            }

    fun getYourTurnRoomsForGame(gameId: String): Observable<List<Rooms>> =
        roomStore.getAllRoomsInYourTurnByGameId(gameId)
            .observableResult()
            .observeOn(Schedulers.from(executor))
            .map {
                return@map roomStore.getAllRoomsInYourTurnByGameId(gameId).toList()
            }

    fun getInvitedRoomsForGame(gameId: String): Observable<List<Rooms>> =
        roomStore.getInvitedRoomsByGameId(gameId)
            .observableResult()
            .observeOn(Schedulers.from(executor))
            .map {
                return@map roomStore.getInvitedRoomsByGameId(gameId).toList()
            }

    /** Fetches all messages of the room from history and hands the Game Data messages
     * to the interceptor without updating the database. Does nothing for solo rooms.
     * */
    fun syncAllGameDataMessages(room: IRooms, doBeforeFirstEmission: () -> Unit = {}): Completable {
        // Checked when the method is called, so a solo room gives a Completable that completes
        // with no history read.
        if(room.matchType == MatchType.SOLO) return Completable.complete()
        return Observable
            .defer {
                // Runs on the executor at each subscription, before the history is read.
                doBeforeFirstEmission.invoke()
                // A failed read is tried again a few times, then the error reaches the caller.
                // blockingIterable holds the executor thread while messages are read.
                Observable.fromIterable(
                    historyService
                        .getOrFetchAllMessages(Jid.getJid(room.roomJid))
                        .retry(3)
                        .blockingIterable()
                )
            }
            .filter { it.type == OIncomingMessageType.GAME_DATA.name }
            .doOnNext {
                // History replays only reach the interceptor; the store is never updated from
                // them.
                onReceiveKapowMessageFromBatillus(it)
            }
            .ignoreElements()
            .subscribeOn(Schedulers.from(executor))
    }

    /**
     * Fetches every player's profile on the computation scheduler together with the game. zip
     * waits for both, and one failure fails the whole result. flatMapSingle emits in completion
     * order, so the player list may not follow room.players.
     */
    private fun createRoomManagerFromDB(room: Room): Single<RoomManager> {
        return Single.zip(
            Observable
                .fromIterable(room.players)
                .flatMapSingle { player ->
                    zeusService
                        .getOrFetchUserProfile(player.jid)
                        .map { RoomStore.getPlayerEntity(it, player.affiliation.name) }
                }
                .subscribeOn(Schedulers.computation())
                .toList(),

            heraclesService.getOrFetchGame(room.gameId),

            BiFunction { players: List<IPlayers>, game: IGames ->
                return@BiFunction RoomManager(getRoomEntity(room, game, players), game)
            }
        )
    }

    /**
     * Upserts the entity only when the manager holds a room. Any failure in the build skips the
     * write.
     */
    private fun createRoomManagerFromDBAndUpsertRoom(room: Room): Single<RoomManager> {
        return createRoomManagerFromDB(room)
            .doOnSuccess { roomManager ->
                roomManager.room?.let { roomStore.insertOrUpdateRoom(it) }
            }
    }

    /**
     * Messages from history are routed with updateDb false.
     */
    private fun onReceiveKapowMessageFromBatillus(message: IMessages) {
        handleGameDataMessage(message, updateDb = false)
    }

    /**
     * Builds a fresh Rooms entity from the server room. lastSeen always starts at 0.
     */
    private fun getRoomEntity(room: Room, game: IGames, players: List<IPlayers>): IRooms {
        val roomEntity = Rooms()
        roomEntity.setRoomJid(room.roomJid)
        roomEntity.setGame(game)
        (roomEntity.players as MutableList).addAll(players)
        roomEntity.setLastModified(room.lastActivityTimestamp)
        roomEntity.isLocked = room.locked
        roomEntity.setRematch(room.rematch)
        roomEntity.setDeleted(room.deleted)
        roomEntity.nextPlayerJid = room.nextPlayerJid
        roomEntity.hasGameEnded = room.hasGameEnded
        roomEntity.setSoloRoom(room.matchType == MatchType.SOLO)
        roomEntity.setMatchType(room.matchType)
        roomEntity.setLastSeen(0L)
        // single throws unless exactly one player profile has the creator's jid, which fails the
        // enclosing Single.
        roomEntity.setCreator(players.single { it.playerProfile.jid == room.creatorJid }.playerProfile)
        // Each invited contact is split into country code and national number for its entity.
        room.invitedContacts.forEach { (countryCode, nationalNumber) -> (roomEntity.invitedContacts as MutableList).add(RoomStore.getInvitedContactEntity(
            countryCode, nationalNumber)) }
        return roomEntity
    }

    /**
     * Reads the stored count and writes it back raised by one (4 becomes 5), then reports the new
     * value.
     */
    private fun incrementRoomCreatedCount() {
        var prevRoomCreatedCount = electraStore.getInt(ROOM_COUNT_CREATED_KEY)
        electraStore.putInt(ROOM_COUNT_CREATED_KEY, ++prevRoomCreatedCount)
        sendRoomCountToFirebase()
    }

    private fun sendRoomCountToFirebase() {
        val roomCount = electraStore.getInt(ROOM_COUNT_CREATED_KEY)
        analyticsManager.setRoomCount(roomCount)
    }

    /**
     * Only loss of data readiness matters here. Regaining readiness does not set the flag; only
     * fetchRooms does.
     */
    private fun handleStreamDisconnection() {
        streamService.addDataReadinessListener(object : StreamService.StreamServiceDataReadinessListener {
            override fun onReadyToSendData() { }
            override fun onCannotSendData(throwable: Throwable) {
                isSessionSyncedWithServer = false
            }
        }, executor )
    }

    private fun addListenerToElectraPushes() {
        electraDoorClient.addListener(object: ElectraDoorClient.Listener {
            // Hands the door client this service's executor, so push handlers run on the same
            // thread as the other store work.
            override val executor: ExecutorService get() = this@ElectraService.executor

            override fun onGameData(gameData: GameData) {
                logger.debug("GameData: $gameData")
                handleGameDataMessage(gameData.convertToDbEntity())
            }

            override fun onGameInviteNotification(room: Room) {
                logger.debug("Inserting room with roomJid: ${room.roomJid}")
                // Blocks the push thread until the invited room has been built and stored.
                createRoomManagerFromDBAndUpsertRoom(room).blockingGet()
            }

            override fun onRoomDeletedNotification(roomJid: String) {
                logger.debug("Deleting room with roomJid: $roomJid")
                // The row is removed before the interceptor hears of the deletion.
                roomStore.deleteRoom(roomJid)
                interceptor?.onRoomDeletedNotificationReceived(roomJid)
            }
        })
        RavenClient.addListener(object : RavenClient.IRavenClientListener {
            override fun onSetRegistrationId() { }
            override fun onPacketReceived(packet: IPacket) { }
            override fun onPayloadReceived(payload: JSONObject, toJid: String?) {
                val payloadString = payload.toString()
                // Only tests whether the payload text contains the GAME_DATA name. The payload is
                // not parsed; instead the room's full history is synced again.
                if (payloadString.contains(OIncomingMessageType.GAME_DATA.name)) {
                    // A null toJid throws here. A room that is missing or deleted in the store
                    // gives an empty Maybe, so nothing is synced.
                    toJid!!
                    roomStore.getNonDeletedRoomById(toJid)
                        .maybe()
                        .flatMapCompletable {
                            syncAllGameDataMessages(it)
                        }
                        .subscribe({ }, { t -> logger.error("Unable to sync game data for $toJid. Error: $t") })
                }
            }
        })
    }

    /**
     * One slot only; setting a new interceptor replaces the old one.
     */
    private var interceptor: Interceptor? = null

    fun setGameDataMessagesInterceptor(interceptor: Interceptor) {
        this.interceptor = interceptor
    }

    fun removeGameDataMessagesInterceptor(interceptor: Interceptor) {
        // Clears the slot only when the same instance asks, so an old owner cannot remove a newer
        // interceptor.
        if (this.interceptor === interceptor) this.interceptor = null
    }

    /**
     * Called on the handler's thread. For live pushes it is called before the store is updated,
     * and for history replays it is the only effect.
     */
    interface Interceptor {
        fun onMoveMessageReceived(message: IMessages)
        fun onAffiliationChangeMessageReceived(message: IMessages,
                                               playerEntity: IPlayers,
                                               affiliationChange: AffiliationChange)
        fun onTurnChangeMessageReceived(message: IMessages, turnChange: TurnChange)
        fun onOutcomeMessageReceived(message: IMessages, outcome: Outcome)
        fun onRoomDeletedNotificationReceived(roomJid: String)
        fun onRoomLockStatusMessageReceived(message: IMessages, roomLockStatus: RoomLockStatus)
    }

    /**
     * Chooses a handler by comparing the dataType string with DataType names. Unknown types are
     * ignored, and an affiliation change whose text does not parse is dropped.
     */
    private fun handleGameDataMessage(message: IMessages, updateDb: Boolean = true) {
        when (message.dataType) {
            DataType.MOVE.name -> handleMoveMessage(message, updateDb)
            DataType.AFFILIATION_CHANGE.name -> JsonParser.deserialize(message.text, AffiliationChange::class.java)
                .orNull()?.let {
                    handleAffiliationChangeMessage(message, it, updateDb)
                }
            DataType.TURN_CHANGE.name -> handleTurnChangeMessage(message, updateDb)
            DataType.OUTCOME.name -> handleOutcomeMessage(message, updateDb)
            DataType.ROOM_LOCK_STATUS.name -> handleRoomLockStatusMessage(message, updateDb)
        }
    }

    private fun handleMoveMessage(message: IMessages, updateDb: Boolean) {
        // The interceptor gets the move even if its text does not parse. Only the timestamp update
        // depends on a successful parse.
        interceptor?.onMoveMessageReceived(message)
        if (updateDb) {
            JsonParser.deserialize(message.text, Move::class.java).orNull()
                ?.also { move ->
                    roomStore
                        .updateRoomLastModifiedTimeStamp(message.toJid, move.lastActivityTimestamp)
                }
        }
    }

    /**
     * Builds a Players entity from the stored room and the player's profile, both fetched in
     * parallel. The store read runs on the DB thread executor.
     */
    private fun handleAffiliationChangeMessage(message: IMessages,
                                               affiliationChange: AffiliationChange,
                                               updateDb: Boolean) {
        try{
            val player = Single.zip(
                roomStore
                    .getNonDeletedRoomById(affiliationChange.roomJid)
                    .maybe()
                    .toSingle()
                    .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor())),
                zeusService.getOrFetchUserProfile(affiliationChange.playerJid),
                BiFunction<IRooms, IProfiles, IPlayers> { room, profile ->
                    val p = Players()
                    p.setRoom(room)
                    p.setAffiliation(affiliationChange.newAffiliation)
                    p.setPlayerProfile(profile)
                    return@BiFunction p
                }
            ).blockingGet()
            interceptor?.onAffiliationChangeMessageReceived(
                message, player, affiliationChange)

            // Changes to this user's own affiliation are passed to the interceptor but never
            // written to the store.
            if (updateDb && affiliationChange.playerJid != jid.bareJid) roomStore.insertOrUpdatePlayer(
                affiliationChange.roomJid,
                player,
                affiliationChange.lastActivityTimestamp
            )
        } catch (e: NoSuchElementException) {
            logger.warn("Unable to insert $affiliationChange", e)
        }
    }

    private fun handleOutcomeMessage(message: IMessages, updateDb: Boolean) {
        // The room jid comes from the message's recipient, not from the outcome body.
        val roomJid = message.toJid
        // If the text does not parse, neither the interceptor nor the store is touched.
        JsonParser.deserialize(message.text, Outcome::class.java).orNull()?.also { outcome ->
            interceptor?.onOutcomeMessageReceived(message, outcome)

            if (updateDb) {
                roomStore.markRoomAsEnded(roomJid, outcome.lastActivityTimestamp)
            }
        }
    }

    private fun handleTurnChangeMessage(message: IMessages, updateDb: Boolean) {
        // The next player and the activity timestamp are both written from the parsed turn change.
        JsonParser.deserialize(message.text, TurnChange::class.java).orNull()?.also { turnChange ->
            interceptor?.onTurnChangeMessageReceived(message, turnChange)
            if (updateDb) {
                    roomStore.updateNextPlayerJid(
                        turnChange.roomJid,
                        turnChange.playerJid,
                        turnChange.lastActivityTimestamp
                    )
            }
        }

    }

    private fun handleRoomLockStatusMessage(message: IMessages, updateDb: Boolean) {
        JsonParser.deserialize(message.text, RoomLockStatus::class.java).orNull()?.also { roomLockStatus ->
            interceptor?.onRoomLockStatusMessageReceived(message, roomLockStatus)
            if (updateDb) {
                val roomJid = roomLockStatus.roomJid
                // A missing locked value throws here, after the interceptor has already been
                // notified.
                val locked = roomLockStatus.locked!!

                roomStore.updateRoomLockStatus(
                    roomJid, locked,
                    roomLockStatus.lastActivityTimestamp)
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(ElectraService::class.java.simpleName)
        /**
         * Keys in the electra key-value store; changing one loses the value stored under the old
         * key.
         */
        private const val INITIAL_ENDED_GAMES_KEY = "initialEndedGames"
        private const val ROOM_COUNT_CREATED_KEY = "rooms_created"
        private const val ROOMS_LAST_UPDATED_TIMESTAMP_KEY = "lastUpdatedTimestamp"
    }
}
