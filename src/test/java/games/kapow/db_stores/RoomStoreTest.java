/*
 * Checks RoomStore's room lists for the user "me": which rooms count as your turn, waiting or
 * invited, and how deletion, ended games, unregistered games and timestamps change them. Each test
 * builds its rooms with room(): the next player jid decides between your turn (me) and waiting
 * (OTHER), and me's affiliation decides whether the room is an invitation. chess is registered and
 * ludo isn't. setUp has to call StoreFixtures.dbStore() before building me, because that jid takes
 * its domain from the config key the fixture sets.
 */
package games.kapow.db_stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import games.kapow.config_module.AppConfig;
import games.kapow.db_stores.entities.Games;
import games.kapow.db_stores.entities.IRooms;
import games.kapow.db_stores.entities.Rooms;
import games.kapow.db_stores.models.MatchType;
import games.kapow.olympus_commons.businessObjects.Jid;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomStoreTest {

    private static final String OTHER = "other@kapow.test";
    /**
     * Set in setUp rather than in a field initializer, because field initializers run before the
     * fixture writes app.domain.
     */
    private String me;
    /**
     * game() reads no config, so both games can be built as field initializers.
     */
    private final Games chess = StoreFixtures.game("chess", "Chess", true);
    private final Games ludo = StoreFixtures.game("ludo", "Ludo", false);
    private RoomStore store;

    @Before
    public void setUp() throws Exception {
        DbStore dbStore = StoreFixtures.dbStore();
        me = new Jid("me", AppConfig.getS("app.domain"), null).getBareJid();
        // The store is given the local part "me", the same user as the bare jid in the me field.
        store = new RoomStore(dbStore, "me");
    }

    @Test
    public void roomsAreSortedIntoYourTurnWaitingAndInvitedAndDeletedOrEndedRoomsAreLeftOut() {
        store.insertOrUpdateRoom(room("turn1", chess, me, 10, false, false, "ACCEPTED"));
        store.insertOrUpdateRoom(room("turn2", ludo, me, 30, false, false, "ACCEPTED"));
        store.insertOrUpdateRoom(room("solo", chess, me, 20, false, true, "ACCEPTED"));
        store.insertOrUpdateRoom(room("wait", chess, OTHER, 5, false, false, "ACCEPTED"));
        store.insertOrUpdateRoom(room("invite", chess, OTHER, 6, false, false, "INVITED"));
        store.insertOrUpdateRoom(room("ludoInvite", ludo, OTHER, 7, false, false, "INVITED")); // ludo isn't registered
        store.insertOrUpdateRoom(room("ended", chess, me, 7, true, false, "ACCEPTED"));
        // "gone" is inserted and then deleted, to show what deletion hides and what it leaves.
        store.insertOrUpdateRoom(room("gone", chess, me, 8, false, false, "ACCEPTED"));
        store.deleteRoom("gone");

        // Your-turn rooms come newest first (30, 20, 10). Ended and deleted rooms are left out,
        // but turn2 is listed although ludo isn't registered.
        assertEquals(Arrays.asList("turn2", "solo", "turn1"), jids(store.getAllRoomsInYourTurn()));
        // Only the solo room is dropped from the multiplayer list.
        assertEquals(Arrays.asList("turn2", "turn1"), jids(store.getAllMultiplayerRoomsInYourTurn()));
        assertEquals(Arrays.asList("solo", "turn1"), jids(store.getAllRoomsInYourTurnByGameId("chess")));
        // "invite" also waits on OTHER, but an INVITED affiliation keeps it out of waiting;
        // ludoInvite is left out of the invited lists.
        assertEquals(Collections.singletonList("wait"), jids(store.getAllRoomsInWaiting()));
        assertEquals(Collections.singletonList("wait"), jids(store.getAllRoomsInWaitingByGameId("chess")));
        assertEquals(Collections.emptyList(), jids(store.getAllRoomsInWaitingByGameId("ludo")));
        assertEquals(Collections.singletonList("invite"), jids(store.getInvitedRooms()));
        assertEquals(Collections.singletonList("invite"), jids(store.getInvitedRoomsByGameId("chess")));
        // deleteRoom keeps the row: the non-deleted lookup finds nothing while getRoomById still
        // returns it.
        assertEquals(0, store.getNonDeletedRoomById("gone").toList().size());
        assertEquals(1, store.getRoomById("gone").toList().size());
    }

    @Test
    public void countsAndRecentlyFinishedRoomsLeaveOutDeletedRoomsAndUnregisteredGames() {
        store.insertOrUpdateRoom(room("a", chess, me, 1, false, false, "ACCEPTED"));
        store.insertOrUpdateRoom(room("b", chess, me, 2, false, false, "ACCEPTED"));
        store.insertOrUpdateRoom(room("c", chess, me, 3, false, false, "ACCEPTED"));
        store.insertOrUpdateRoom(room("d", ludo, me, 4, true, false, "ACCEPTED"));
        // The first mark changes one row; a second mark of the already ended "a" changes none.
        assertEquals(1, store.markRoomAsEnded("a", 50));
        assertEquals(0, store.markRoomAsEnded("a", 60));
        assertEquals(1, store.markRoomAsEnded("b", 40));
        List<IRooms> updated = new ArrayList<>();
        updated.add(room("e", chess, me, 9, true, false, "ACCEPTED"));
        // "e" arrives already ended, and "b" is the one id passed in the second list.
        store.updateRoomsList(updated, Collections.singletonList("b"));

        // Five rows exist in all (a to e), and every one of them counts here.
        assertEquals(5, (int) store.getAllRoomsCount().blockingGet());
        // Four rooms are ended (a, b, d, e), and this count gives three of them.
        assertEquals(3, (int) store.getEndedRoomsCount().blockingGet());
        // Neither b nor d is listed; d belongs to the unregistered ludo.
        assertEquals(Arrays.asList("a", "e"), jids(store.getRecentlyFinishedRooms()));
        List<String> played = new ArrayList<>();
        for (Games game : store.getRecentlyPlayedGames(null)) {
            played.add(game.getId());
        }
        // Only chess is returned, because the only ludo room is d.
        assertEquals(Collections.singletonList("chess"), played);
    }

    @Test
    public void timestampMovesOnlyForwardAndMarkAllRoomsSeenTouchesOnlyRoomsNotDeleted() {
        store.insertOrUpdateRoom(room("a", chess, me, 100, false, false, "ACCEPTED"));
        store.insertOrUpdateRoom(room("b", chess, me, 100, false, false, "ACCEPTED"));
        store.deleteRoom("b");

        // 90 is older than the stored 100, so no row changes; 120 is newer and updates one row.
        assertEquals(0, store.updateRoomLastModifiedTimeStamp("a", 90));
        assertEquals(1, store.updateRoomLastModifiedTimeStamp("a", 120));
        // A deleted room isn't updated even with a newer timestamp.
        assertEquals(0, store.updateRoomLastModifiedTimeStamp("b", 130));
        assertEquals(120L, store.getRoomById("a").first().getLastModified());

        // Handing the turn to OTHER moves "a" into the waiting list and also sets lastModified to
        // 140.
        store.updateNextPlayerJid("a", OTHER, 140);
        assertEquals(Collections.singletonList("a"), jids(store.getAllRoomsInWaiting()));
        assertEquals(140L, store.getRoomById("a").first().getLastModified());

        // Only "a" is counted, because "b" is deleted.
        assertEquals(1, store.markAllRoomsSeen());
        IRooms a = store.getRoomById("a").first();
        assertTrue(a.getLastSeen() >= a.getLastModified());
        // The deleted room keeps its initial lastSeen of 0.
        assertEquals(0L, store.getRoomById("b").first().getLastSeen());
    }

    private static List<String> jids(Iterable<? extends IRooms> rooms) {
        List<String> jids = new ArrayList<>();
        for (IRooms room : rooms) {
            jids.add(room.getRoomJid());
        }
        return jids;
    }

    /**
     * Builds a two-player room created by OTHER: me joins with the given affiliation and OTHER
     * always joins as ACCEPTED; solo sets both the match type and the solo flag.
     */
    private Rooms room(String roomJid, Games game, String next, long modified, boolean ended,
                       boolean solo, String affiliation) {
        Rooms room = new Rooms();
        room.setRoomJid(roomJid);
        room.setGame(game);
        room.setCreator(StoreFixtures.profile(OTHER, "Other"));
        room.setMatchType(solo ? MatchType.SOLO : MatchType.FRIENDS);
        room.setSoloRoom(solo);
        room.setNextPlayerJid(next);
        room.setLastModified(modified);
        room.setHasGameEnded(ended);
        room.getPlayers().add(RoomStore.Companion.getPlayerEntity(StoreFixtures.profile(me, "Me"), affiliation));
        room.getPlayers().add(RoomStore.Companion.getPlayerEntity(StoreFixtures.profile(OTHER, "Other"), "ACCEPTED"));
        return room;
    }
}
