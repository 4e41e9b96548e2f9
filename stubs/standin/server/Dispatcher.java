/*
 * Stand-in for the game's back end (it can't be had here): routes each OMS request to the service
 * its "to" names and answers on O_RESPONSE, with the result as JSON text in "payload"; keeps each
 * user's live streams so that services can push to them (O_MESSAGE, or XML on S_PACKET). A device
 * token that the app registers (an iq with a raven token) gets each push through Firebase messaging
 * too: the stand-in keeps the messages that Firebase would deliver to it, as "packet" or "payload".
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Dispatcher implements FrameHandler {

    private final Map<String, Service> _services = new ConcurrentHashMap<>();
    /** Each user's live streams: bare jid to (connection, stream id). */
    private final Map<String, List<Object[]>> _streams = new ConcurrentHashMap<>();
    private static final Pattern RAVEN_TOKEN = Pattern.compile("<token[^>]*http://talk.to/extension#raven[^>]*>([^<]+)<");
    /** Each user's registered push token. */
    public final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** The Firebase messages for each push token, in the order sent. */
    public final Map<String, List<Map<String, String>>> firebaseMessages = new ConcurrentHashMap<>();
    /** The chat receipts the users sent (O_MESSAGE, method RECEIPT), as sent, each with its sender as "from". */
    public final List<JsonObject> receipts = new CopyOnWriteArrayList<>();

    public Dispatcher register(Service service) {
        _services.put(service.prefix(), service);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(String prefix) {
        return (T) _services.get(prefix);
    }

    @Override
    public void onFrame(DoorConnection connection, String connectionId, String jid, String type, String method,
            String payload) throws IOException {
        List<Object[]> streams = _streams.computeIfAbsent(jid, key -> new CopyOnWriteArrayList<>());
        if (streams.stream().noneMatch(stream -> stream[0] == connection && stream[1].equals(connectionId))) {
            streams.add(new Object[] {connection, connectionId});
        }
        Matcher token = RAVEN_TOKEN.matcher("O_REQUEST".equals(type) || payload == null ? "" : payload);
        if (token.find()) {
            pushTokens.put(jid, token.group(1));
        }
        if ("O_MESSAGE".equals(type) && "RECEIPT".equals(method)) {
            receipt(connection, connectionId, jid, JsonParser.parseString(payload).getAsJsonObject());
            return;
        }
        if (!"O_REQUEST".equals(type)) {
            FrameHandler.TRANSPORT_ONLY.onFrame(connection, connectionId, jid, type, method, payload);
            return;
        }
        JsonObject request = JsonParser.parseString(payload).getAsJsonObject();
        JsonObject response = new JsonObject();
        response.add("id", request.get("id"));
        String to = request.has("to") ? request.get("to").getAsString() : "";
        String domain = to.substring(to.indexOf('@') + 1);
        Service service = _services.get(domain.contains(".") ? domain.substring(0, domain.indexOf('.')) : domain);
        try {
            if (service == null) {
                throw new Service.ServiceError("NotImplemented", "no service answers " + to);
            }
            Object result = service.handle(this, jid, method, request);
            if (result instanceof Service.Fragmented) {
                for (JsonElement fragment : ((Service.Fragmented) result).fragments) {
                    JsonObject part = new JsonObject();
                    part.add("id", request.get("id"));
                    part.addProperty("type", "FRAGMENT");
                    part.addProperty("payload", fragment.toString());
                    connection.send("O_RESPONSE", connectionId, part.toString());
                }
                result = ((Service.Fragmented) result).result;
            }
            response.addProperty("type", "RESULT");
            response.addProperty("payload", result == null ? "{}" : result.toString());
        } catch (Service.ServiceError error) {
            response.addProperty("type", "ERROR");
            response.addProperty("error", error.error);
            response.addProperty("errorMessage", error.getMessage());
        }
        connection.send("O_RESPONSE", connectionId, response.toString());
    }

    /**
     * Records a chat receipt and reflects it to the stream that sent it, stamped with its sender and
     * the server's uid (its time first, as every uid). One the user addresses to themself (a receipt for
     * a reflection) is recorded only, or each reflection would call for another.
     */
    private void receipt(DoorConnection connection, String connectionId, String jid, JsonObject receipt)
            throws IOException {
        long at = System.currentTimeMillis();
        receipt.addProperty("from", jid);
        receipts.add(receipt);
        if (!jid.equals(receipt.get("to").getAsString().split("/")[0])) {
            JsonObject reflection = receipt.deepCopy();
            reflection.addProperty("uid", at + "-receipt-" + receipts.size());
            reflection.addProperty("timestampInMillis", at);
            reflection.addProperty("reflected", true);
            connection.send("O_MESSAGE", connectionId, reflection.toString());
        }
    }

    /** Sends a frame to every live stream of the user; true if one was there to take it. */
    public boolean push(String userJid, String type, String payload) {
        boolean sent = false;
        String token = pushTokens.get(userJid);
        if (token != null) {
            firebaseMessages.computeIfAbsent(token, key -> new CopyOnWriteArrayList<>())
                    .add(Map.of("S_PACKET".equals(type) ? "packet" : "payload", payload, "to", userJid));
        }
        for (Object[] stream : _streams.getOrDefault(userJid, List.of())) {
            try {
                ((DoorConnection) stream[0]).send(type, (String) stream[1], payload);
                sent = true;
            } catch (IOException closed) {
                _streams.get(userJid).remove(stream);
            }
        }
        return sent;
    }
}
