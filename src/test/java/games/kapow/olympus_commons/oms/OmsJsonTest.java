/*
 * Checks the JSON of request, push and event models through LoganSquare and the app's JsonParser.
 * A request keeps its fields, id and address through serializing and parsing, and a push whose
 * room is null is rejected. Two parses of one room compare equal, and a null event value is
 * written as JSON null.
 */
package games.kapow.olympus_commons.oms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;

import games.kapow.app.modules.ConfigModule;
import games.kapow.auth.requests.VerifyOtp;
import games.kapow.electra.models.pushes.RoomLockStatus;
import games.kapow.electra.models.responses.Room;
import games.kapow.medusa.models.Properties;
import games.kapow.medusa.requests.PublishEvents;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import to.talk.droid.json.util.JsonParser;

@RunWith(RobolectricTestRunner.class)
public class OmsJsonTest {

    @Test
    public void aRequestPayloadKeepsItsFieldsAndTheBaseIdAndAddressThroughJson() throws Exception {
        // Config is loaded from the app's assets before any request is built.
        ConfigModule.init(RuntimeEnvironment.getApplication().getAssets());
        VerifyOtp request = new VerifyOtp("guid1", "+919800000001", "123456");

        String json = LoganSquare.serialize(request.getRequestStanza());
        JSONObject sent = new JSONObject(json);
        // Besides the payload fields, the stanza carries the base request id and the to address.
        assertEquals(request.getId(), sent.getString("id"));
        assertEquals("guid1@auth.kapow.local", sent.getString("to"));
        assertEquals("+919800000001", sent.getString("phoneNumber"));

        VerifyOtp.Payload parsed = LoganSquare.parse(json, VerifyOtp.Payload.class);
        assertEquals("123456", parsed.getOtp());
        // _id is read through the OMSPayload base type and must equal the request id after
        // parsing.
        assertEquals(request.getId(), ((OMSPayload) parsed)._id);
        // Serializing the parsed payload gives the same text back, field order included.
        assertEquals(json, LoganSquare.serialize(parsed));
    }

    @Test
    public void aPushWithANullRoomIsRejected() {
        // The null room makes deserialize give an empty Optional rather than an object with a null
        // room.
        assertFalse(JsonParser.deserialize("{\"roomJid\":null,\"isLocked\":true}", RoomLockStatus.class).isPresent());
    }

    @Test
    public void aRoomParsedTwiceFromTheSameJsonIsEqual() throws Exception {
        String json = "{\"roomJid\":\"r1@groups.kapow.local\",\"gameId\":\"snake\",\"creatorJid\":\"a@kapow.local\","
                + "\"players\":[{\"jid\":\"a@kapow.local\",\"affiliation\":\"ACCEPTED\"}],\"invitedContacts\":[]}";
        // Each parse makes new objects, so equality here compares their contents.
        assertEquals(LoganSquare.parse(json, Room.class), LoganSquare.parse(json, Room.class));
    }

    @Test
    public void anEventValueThatIsNullIsSentAsJsonNull() throws Exception {
        Map<String, Object> event = new HashMap<>();
        event.put("event_name", "level_ended");
        event.put("level", null);
        // The Properties is empty and the single event map holds a null level.
        String json = LoganSquare.serialize(new PublishEvents.Payload(new Properties(), new ArrayList<>(Collections.singletonList(event))));
        assertTrue(new JSONObject(json).getJSONArray("events").getJSONObject(0).isNull("level"));
    }
}
