/*
 * Drives ElectraService and GsmService against the local test server and checks what lands in a
 * RoomStore made fresh for each test. Each test builds these services from the transport, request
 * service and database that the base class connects before every test. Each test first creates a
 * tictactoe room that invites one more user, blocking with the shared WAIT timeout. Later steps
 * read the store, change the server's world, or send calls on the same room id. Refusals are
 * checked through TestObserver, which awaits the terminal event instead of throwing, so the error
 * type itself can be asserted.
 */
package games.kapow.electra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import games.kapow.db_stores.RoomStore;
import games.kapow.db_stores.entities.IRooms;
import games.kapow.electra.exceptions.DuplicatePlayerException;
import games.kapow.electra.models.RoomManager;
import games.kapow.gsm.GsmClient;
import games.kapow.gsm.GsmKvStore;
import games.kapow.gsm.GsmService;
import games.kapow.olympus_commons.exceptions.OMSErrorException;
import io.reactivex.observers.TestObserver;

import org.junit.Test;

/** Rooms and moves: electra and gsm against the stand-in, into the app's room store. */
public class RoomsStandInTest extends ServicesStandInTest {
    /**
     * The invitee of every room created here; with the signed-in creator it makes the two players
     * checked below.
     */
    private static final String ASHA = "seed-asha@kapow.local";

    @Test
    public void aCreatedRoomIsStoredAndFetchedRoomsLandInTheStoreAndACreatorCannotJoinAgain() throws Exception {
        RoomStore rooms = new RoomStore(db, guid);
        // Blocking with a timeout makes a missing answer fail the test after WAIT seconds instead
        // of hanging it.
        RoomManager created = electra(rooms).createRoom("tictactoe", Collections.singletonList(ASHA), null)
                .timeout(WAIT, TimeUnit.SECONDS).blockingGet();
        String roomJid = created.getRoom().getRoomJid();
        // The store is keyed by the room JID from the create answer; firstOrNull gives null when
        // no non-deleted row matches, so a missing row fails on the next line with a
        // NullPointerException.
        IRooms stored = rooms.getNonDeletedRoomById(roomJid).firstOrNull();
        assertEquals("tictactoe", stored.getGame().getId());
        assertEquals(2, stored.getPlayers().size());
        // The creator plays already: accepting the room's invite is refused with electra's own error.
        TestObserver<RoomManager> again = electra(rooms).acceptInvite(roomJid).test();
        assertTrue(again.await(WAIT, TimeUnit.SECONDS));
        again.assertError(DuplicatePlayerException.class);

        // A room made elsewhere (the door client alone, as another device would) comes in by a fetch.
        String elsewhere = new ElectraDoorClient(requests, transport)
                .createRoom(guid, "snake", Collections.singletonList(ASHA), null).blockingGet().getRoomJid();
        // Before the fetch the store has no row for a room created outside this ElectraService, so
        // the row found afterwards can only come from fetchRooms.
        assertEquals(null, rooms.getNonDeletedRoomById(elsewhere).firstOrNull());
        electra(rooms).fetchRooms().timeout(WAIT, TimeUnit.SECONDS).blockingGet();
        assertEquals("snake", rooms.getNonDeletedRoomById(elsewhere).first().getGame().getId());
    }

    @Test
    public void aGameDataSyncThatTheHistoryKeepsRefusingEndsWithTheError() throws Exception {
        RoomStore rooms = new RoomStore(db, guid);
        ElectraService electra = electra(rooms);
        IRooms room = electra.createRoom("tictactoe", Collections.singletonList(ASHA), null)
                .timeout(WAIT, TimeUnit.SECONDS).blockingGet().getRoom();
        // Only the server's player set for the room changes; the local store is left as it was.
        server.world().rooms.get(room.getRoomJid()).players.remove(jid); // the history refuses a non-player
        // The callback returns kotlin.Unit, as a Kotlin function type does when implemented from
        // Java; it does nothing here.
        TestObserver<Void> sync = electra.syncAllGameDataMessages(room, () -> kotlin.Unit.INSTANCE).test();
        assertTrue("the sync ends", sync.await(WAIT, TimeUnit.SECONDS));
        // The error arrives wrapped, so the check is on its cause being the server's OMS error.
        sync.assertError(e -> e.getCause() instanceof OMSErrorException);
    }

    @Test
    public void aMoveGetsItsAnswerAndTheOutcomePushEndsTheStoredRoom() throws Exception {
        RoomStore rooms = new RoomStore(db, guid);
        ElectraService electra = electra(rooms);
        String roomJid = electra.createRoom("tictactoe", Collections.singletonList(ASHA), null)
                .timeout(WAIT, TimeUnit.SECONDS).blockingGet().getRoom().getRoomJid();
        // A new GsmService over the same request service and stream, so its calls go through the
        // connection the base class opened.
        GsmService gsm = new GsmService(new GsmKvStore(app), new GsmClient(requests), heracles, app, guid, stream);

        // The payload carries a cell and a rank for each of the two players; the answer is
        // expected to echo the function name, and the outcome push to mark the stored room ended.
        JsonElement answer = gsm.invokeRpc("tictactoe", roomJid, "move",
                JsonParser.parseString("{\"cell\":4,\"ranks\":{\"" + jid + "\":1,\"" + ASHA + "\":2}}"), false, "")
                .timeout(WAIT, TimeUnit.SECONDS).blockingGet();
        assertEquals("move", answer.getAsJsonObject().get("functionName").getAsString());
        // The ended flag is set when the push arrives, after the answer, so it is polled rather
        // than read once.
        waitFor(() -> rooms.getRoomById(roomJid).first().getHasGameEnded());

        // A move in a room the user doesn't play in is refused.
        TestObserver<JsonElement> refused = gsm.invokeRpc("tictactoe", "nobody@groups.kapow.local", "move",
                JsonParser.parseString("{}"), false, "").test();
        assertTrue(refused.await(WAIT, TimeUnit.SECONDS));
        // Here the error is the OMS error itself, not wrapped as in the sync test above.
        refused.assertError(OMSErrorException.class);
    }
}
