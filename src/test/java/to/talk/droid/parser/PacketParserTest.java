/*
 * Checks the streaming PacketParser and the one-shot XmlParser. A listener puts packets and parse
 * error strings into one queue, so the order of results can be read off it. Children of the stream
 * root come out as packets with their attributes, children and decoded text, and a malformed
 * element yields an error string instead of a packet.
 */
package to.talk.droid.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The streaming parser turns the XML the client reads, in whatever chunks it comes, into packets.
 */
@RunWith(RobolectricTestRunner.class)
public class PacketParserTest {

    @Test
    public void stanzasUnderTheStreamRootBecomePacketsAcrossChunks() throws Exception {
        final BlockingQueue<Object> out = new LinkedBlockingQueue<>();
        PacketParser parser = new PacketParser();
        parser.setListener(new PacketParser.PacketParserListener() {
            @Override
            public void packetReceived(IPacket packet) {
                out.add(packet);
            }

            @Override
            public void parsingError(String error) {
                out.add(error);
            }
        });
        String xml = "<stream:stream xmlns:stream='http://etherx.jabber.org/streams'>"
                + "<message from='a@kapow.local'><balance availableBalance='12.5'/></message>"
                + "<iq type='result' id='x1'><body>hello &amp; bye</body></iq>";
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        // Cutting at byte 70 ends the first chunk after "<messag", inside the first stanza's
        // opening tag, so the parser must keep partial input between consume calls.
        parser.consume(java.util.Arrays.copyOfRange(bytes, 0, 70));
        parser.consume(java.util.Arrays.copyOfRange(bytes, 70, bytes.length));

        IPacket message = (IPacket) out.poll(10, TimeUnit.SECONDS);
        assertTrue(message.is("message"));
        // The nested child's attribute is reachable through the message packet.
        assertEquals("12.5", message.getChild("balance").get().getAttribute("availableBalance").get());
        IPacket iq = (IPacket) out.poll(10, TimeUnit.SECONDS);
        assertEquals("x1", iq.getAttribute("id", null));
        // The &amp; entity in the text comes back decoded.
        assertEquals("hello & bye", iq.getChild("body").get().getText().get());

        // A closing tag that does not match its opener is reported through parsingError, seen here
        // as a String.
        parser.consume("<broken></iq>".getBytes(StandardCharsets.UTF_8));
        assertTrue(out.poll(10, TimeUnit.SECONDS) instanceof String);
        parser.close();
    }

    @Test
    public void aSingleStanzaKeepsItsPrefixAsNamespace() throws Exception {
        IPacket error = XmlParser.getPacketFromXml("<stream:error><error code='409'/><text>t</text></stream:error>");
        assertEquals("error", error.getName());
        assertEquals("stream", error.getNamespace().get());
        assertEquals("409", error.getChild("error").get().getAttribute("code").get());
        assertFalse(error.hasChild("reclaimed-by-other-client"));
    }
}
