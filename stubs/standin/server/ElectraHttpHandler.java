/*
 * Stand-in for the game's back end (it can't be had here): electra's HTTP side, which the app
 * uses while its stream is not ready: GET /electra/getRoom?roomJid= and POST
 * /electra/acceptInvite?roomJid=, answered by the same rooms as the door (ElectraRooms), as a Room
 * in the app's Gson names. The user is the guid of the PAuth header (id = guid + 4 token chars).
 */
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ElectraHttpHandler implements HttpHandler {
    static final String PATH = "/electra/";
    private static final Pattern ID = Pattern.compile("PAuth id=\"([^\"]+)\"");
    /** The rooms the door answers from, once WorldServices has registered them. */
    static volatile ElectraRooms rooms;
    static volatile Dispatcher dispatcher;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring(PATH.length());
        String query = exchange.getRequestURI().getRawQuery();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Matcher id = ID.matcher(auth == null ? "" : auth);
        int status = 200;
        JsonObject body;
        if (rooms == null || !id.find() || id.group(1).length() <= 4 || query == null
                || !query.startsWith("roomJid=") || !(method.equals("getRoom") && "GET".equals(exchange.getRequestMethod())
                || method.equals("acceptInvite") && "POST".equals(exchange.getRequestMethod()))) {
            status = 400;
            body = new JsonObject();
            body.addProperty("error", "BadRequest");
        } else {
            String user = id.group(1).substring(0, id.group(1).length() - 4) + "@" + World.DOMAIN;
            JsonObject payload = new JsonObject();
            payload.addProperty("roomJid", URLDecoder.decode(query.substring("roomJid=".length()),
                    StandardCharsets.UTF_8));
            try {
                body = gsonNames((JsonObject) rooms.handle(dispatcher, user, method, payload));
            } catch (Service.ServiceError error) {
                status = error.error.equals("NotFound") ? 404 : error.error.equals("Forbidden") ? 403 : 409;
                body = new JsonObject();
                body.addProperty("error", error.error);
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The Room's property names, which Gson reads, for the names the door's mapper reads. */
    private static JsonObject gsonNames(JsonObject room) {
        for (String[] names : new String[][] {{"isLocked", "locked"}, {"isRematch", "rematch"}, {"isDeleted", "deleted"}}) {
            room.add(names[1], room.remove(names[0]));
        }
        return room;
    }
}
