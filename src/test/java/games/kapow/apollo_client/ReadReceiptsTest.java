package games.kapow.apollo_client;

import static games.kapow.app.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import games.kapow.apollo_client.models.message.JsonChatReceiptMessage;
import games.kapow.app.AppStart;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import to.talk.droid.json.util.JsonParser;
import standin.server.Dispatcher;
import standin.server.World;

/** A room message pushed to the app is answered with a READ receipt, dropped from the unacked ones once reflected. */
@RunWith(RobolectricTestRunner.class)
public class ReadReceiptsTest {

    @Test
    public void aPushedRoomMessageGetsAReadReceiptThatLeavesTheUnackedQueueWhenReflected() throws Exception {
        UserComponent user = AppStart.signIn("fb-token-receipts");
        AppStart.launch();
        // The room is created only once the stream can send data; waitFor idles the main looper
        // and gives up after 40 s.
        waitFor(() -> user.streamService().isReadyToSendData());
        String asha = "seed-asha@" + World.DOMAIN;
        String roomJid = user.electraService().createRoom("tictactoe", Collections.singletonList(asha), Collections.emptyList())
                .blockingGet().getRoom().getRoomJid();
        // Asha joins: the stand-in pushes the affiliation change, from her, to the user's stream.
        Dispatcher backEnd = AppStart.server().dispatcher();
        JsonObject accept = new JsonObject();
        accept.addProperty("roomJid", roomJid);
        backEnd.service("electra").handle(backEnd, asha, "acceptInvite", accept);
        World.Room room = AppStart.server().world().rooms.get(roomJid);
        String uid = room.messages.stream().filter(m -> m.get("from").getAsString().equals(asha))
                .findFirst().get().get("uid").getAsString();

        JsonObject[] receipt = {null};
        // A one-element array lets the lambda keep the receipt it found, since a local captured by
        // a lambda must be effectively final.
        waitFor(() -> (receipt[0] = backEnd.receipts.stream().filter(r -> r.get("forMessage").getAsString().equals(uid))
                .findFirst().orElse(null)) != null);
        assertEquals("READ", receipt[0].get("receiptType").getAsString());
        assertEquals(asha, receipt[0].get("to").getAsString());
        // The signed-in user created the room, so the receipt must come from the room's creator.
        assertEquals(room.creatorJid, receipt[0].get("from").getAsString());
        MessageSendingAndRetrialManager sender = field(user.messagingService(), "messageSendingAndRetrialManager");
        List<JsonChatReceiptMessage> unacked = field(sender, "unackedReadReceiptQueue");
        // The queue entry goes only once the receipt is reflected, which happens asynchronously,
        // so the test polls instead of asserting once.
        waitFor(() -> unacked.stream().noneMatch(r -> r.getMarkedMessageSid().equals(uid)));
    }

    @Test
    public void aMessageWhoseUidCarriesNoTimestampIsRejected() {
        // The result is an empty Optional: the uid "abc-1" is rejected even though from, to and
        // timestamp are all given.
        assertFalse(JsonParser.deserialize("{\"from\":\"a@kapow.local\",\"to\":\"b@kapow.local\",\"uid\":\"abc-1\","
                + "\"timestampInMillis\":1}", JsonChatReceiptMessage.class).isPresent());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the runtime class itself, not inherited
        // ones; the cast to T is unchecked, so a wrong type fails where the caller uses the value.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
