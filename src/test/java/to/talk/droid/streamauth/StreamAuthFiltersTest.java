/*
 * Feeds StreamAuthClient replies straight into the listeners it attaches to a capturing
 * ITransport, with no network. Setup creates stream s1 and keeps the packet and JSON listeners in
 * fields; each outcome the auth listener reports becomes one line of text in a list, so the tests
 * check both which inputs were taken and in what order. JSON replies count only on the O_AUTH
 * envelope with a success or failure response type, and XML packets are sorted by element and
 * error code.
 */
package to.talk.droid.streamauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import to.talk.droid.parser.XmlParser;
import to.talk.droid.streamauth.contracts.IJsonListener;
import to.talk.droid.streamauth.contracts.IPacketListener;
import to.talk.droid.streamauth.contracts.ITransport;
import to.talk.droid.streamauth.contracts.StreamAuthListener;
import to.talk.droid.streamauth.contracts.StreamEstablishedResult;
import to.talk.droid.streamauth.contracts.StreamFailureInfo;

/**
 * The stream auth filters tell a success, a failure, a garbled session and a stream error apart.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamAuthFiltersTest {
    private IPacketListener packets;
    private IJsonListener json;
    private final List<String> outcomes = new ArrayList<>();

    @Before
    public void createStream() {
        // The transport only captures the two listeners; the tests call them as if replies had
        // arrived.
        StreamAuthClient client = new StreamAuthClient(new ITransport() {
            @Override
            public void attachPacketListener(IPacketListener packetListener) {
                packets = packetListener;
            }

            @Override
            public void attachJsonListener(IJsonListener jsonListener) {
                json = jsonListener;
            }
        }, new StreamConfig("kapow.local", "1.0"));
        client.addListener(new StreamAuthListener() {
            @Override
            public void onGarbledSession(String streamId) {
                outcomes.add("garbled " + streamId);
            }

            @Override
            public void onStreamEstablished(StreamEstablishedResult result) {
                // get() on the DND minutes would throw for a success without them, so every
                // success reported here must carry mute minutes.
                outcomes.add("established " + result.getStreamId() + " " + result.getSessionId() + " "
                        + result.getRemainingDNDTimeInMinutes().get() + " " + result.getStatusMessage().orNull());
            }

            @Override
            public void onStreamFailed(StreamFailureInfo info) {
                outcomes.add("failed " + info.getStreamId() + " " + info.getError().get() + " " + info.getErrorText().orNull());
            }
        });
        // The start packet is JSON carrying the token as authData and s1 as streamId.
        String packet = client.createStream(new Credential(Jid.getJid("guid1@kapow.local"), "token-1"), "s1", "push-1");
        assertTrue(packet.contains("\"authData\":\"token-1\""));
        assertTrue(packet.contains("\"streamId\":\"s1\""));
    }

    @Test
    public void authRepliesAreToldApartByResponseType() throws Exception {
        // Accepted with the response type in capitals; mutedFor 15 becomes the remaining DND
        // minutes and statusMessage the status, giving "established s1 x1 15 hi".
        json.onJsonReceived(new JSONObject("{\"responseType\":\"SUCCESS\",\"sessionId\":\"x1\","
                + "\"userSettings\":{\"statusMessage\":\"hi\",\"muteStatus\":{\"onMute\":true,\"mutedFor\":15}}}"), DoorEnvelopeType.O_AUTH);
        // Error codes map to reasons: 400 to INVALID_CREDS with errorMessage as its text, 405 to
        // STREAM_ID_REUSED and 403 to UNSUPPORTED_CLIENT, both with null text.
        json.onJsonReceived(new JSONObject("{\"responseType\":\"failure\",\"errorCode\":400,\"errorMessage\":\"bad\"}"), DoorEnvelopeType.O_AUTH);
        json.onJsonReceived(new JSONObject("{\"responseType\":\"failure\",\"errorCode\":405}"), DoorEnvelopeType.O_AUTH);
        json.onJsonReceived(new JSONObject("{\"responseType\":\"failure\",\"errorCode\":403}"), DoorEnvelopeType.O_AUTH);
        // Not taken: another envelope type, no known response type, an incomplete mute status.
        json.onJsonReceived(new JSONObject("{\"responseType\":\"success\",\"sessionId\":\"x2\"}"), DoorEnvelopeType.O_MESSAGE);
        json.onJsonReceived(new JSONObject("{\"responseType\":\"done\",\"sessionId\":\"x2\"}"), DoorEnvelopeType.O_AUTH);
        json.onJsonReceived(new JSONObject("{\"responseType\":\"success\",\"sessionId\":\"x3\",\"userSettings\":{\"muteStatus\":{\"onMute\":true}}}"),
                DoorEnvelopeType.O_AUTH);
        // Exactly four outcomes, so none of the three ignored replies produced one.
        assertEquals(4, outcomes.size());
        assertEquals("established s1 x1 15 hi", outcomes.get(0));
        assertEquals("failed s1 INVALID_CREDS bad", outcomes.get(1));
        assertEquals("failed s1 STREAM_ID_REUSED null", outcomes.get(2));
        assertEquals("failed s1 UNSUPPORTED_CLIENT null", outcomes.get(3));
    }

    @Test
    public void garbledSessionsAndStreamErrorsAreToldApart() throws Exception {
        // The garbled-session element reports a garbled session for the current stream, s1.
        packets.onPacketReceived(XmlParser.getPacketFromXml("<garbled-session/>"));
        // Code 510 maps to PUSH_TOKEN_REUSED.
        packets.onPacketReceived(XmlParser.getPacketFromXml("<stream:error><error code='510'/></stream:error>"));
        // Code 409 maps to MUTIPLE_DEVICE_LOGIN and passes the text element through as error text.
        packets.onPacketReceived(XmlParser.getPacketFromXml("<stream:error><error code='409'/><text>Another device has been "
                + "connected for this user. Only one device can be connected for a user for hushes.co</text></stream:error>"));
        // A reclaimed-by-other-client child maps to STREAM_ID_REUSED with no code.
        packets.onPacketReceived(XmlParser.getPacketFromXml("<stream:error><reclaimed-by-other-client/></stream:error>"));
        // An ordinary iq result is not an auth outcome, which the count of four confirms.
        packets.onPacketReceived(XmlParser.getPacketFromXml("<iq type='result' id='a1'/>"));
        assertEquals(4, outcomes.size());
        assertEquals("garbled s1", outcomes.get(0));
        assertEquals("failed s1 PUSH_TOKEN_REUSED null", outcomes.get(1));
        assertTrue(outcomes.get(2).startsWith("failed s1 MUTIPLE_DEVICE_LOGIN Another device"));
        assertEquals("failed s1 STREAM_ID_REUSED null", outcomes.get(3));
    }
}
