/*
 * Stand-in for the game's back end (it can't be had here): what the server does with a frame on
 * an authenticated stream. The transport answers what it can tell from the frame alone: an OMS
 * request it has no service for gets an ERROR response at once, and an iq that sets or gets gets
 * its result.
 */
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface FrameHandler {

    void onFrame(DoorConnection connection, String connectionId, String jid, String type, String method, String payload)
            throws IOException;

    FrameHandler TRANSPORT_ONLY = new FrameHandler() {
        private final Pattern iq = Pattern.compile("^<iq\\b[^>]*\\btype=['\"](set|get)['\"]");
        private final Pattern id = Pattern.compile("\\bid=['\"]([^'\"]*)['\"]");

        @Override
        public void onFrame(DoorConnection connection, String connectionId, String jid, String type, String method,
                String payload) throws IOException {
            if ("O_REQUEST".equals(type)) {
                JsonObject request = JsonParser.parseString(payload).getAsJsonObject();
                JsonObject response = new JsonObject();
                response.add("id", request.get("id"));
                response.addProperty("type", "ERROR");
                response.addProperty("error", "NotImplemented");
                response.addProperty("errorMessage", "no service answers " + method);
                connection.send("O_RESPONSE", connectionId, response.toString());
            } else if ("O_PACKET".equals(type) && iq.matcher(payload).find()) {
                Matcher matcher = id.matcher(payload);
                String stanzaId = matcher.find() ? matcher.group(1) : "";
                connection.send("S_PACKET", connectionId, "<iq type='result' id='" + stanzaId + "'/>");
            }
        }
    };
}
