/*
 * Stand-in for the game's back end (it can't be had here): its HTTP side, on 127.0.0.1. It answers
 * the connection config calls (the door endpoints, every one on 127.0.0.1, and RTLS tickets), the
 * sign-in's getOrCreateProfile, the profile reads, a released game (an install's invite), the
 * analytics sent before sign-in and the update check.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

class HttpEndpoints {
    private final HttpServer _http;
    private final StandInServer _server;

    HttpEndpoints(StandInServer server, int port) throws IOException {
        _server = server;
        _http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(StandInServer.HOST), port), 0);
        _http.createContext("/ticket/5.0/getEndpoints", get(this::endpoints));
        _http.createContext("/ticket/5.0/generateTicket", get(this::ticket));
        _http.createContext(GameZipHandler.PATH, new GameZipHandler());
        _http.createContext(ElectraHttpHandler.PATH, new ElectraHttpHandler());
        _http.createContext("/auth/getOrCreateProfile", call("POST", (path, query, body) -> signIn(_server.profiles()
                .getOrCreate(string(body, "fbAccessToken"), string(body, "deviceId")))));
        _http.createContext("/zeus/getProfile", call("GET", (path, query, body) -> zeusProfile(
                _server.profiles().byToken(query.get("token")), true)));
        _http.createContext("/zeus/getPublicProfile", call("GET", (path, query, body) -> zeusProfile(
                _server.profiles().byGuid(query.get("guid")), false)));
        _http.createContext("/heracles/getReleasedGame", call("GET", (path, query, body) -> releasedGame(query.get("gameId"))));
        _http.createContext("/medusa/publishPreAuthEvents", call("POST", (path, query, body) -> {
            ((MedusaService) _server.dispatcher().service("medusa")).publishPreAuthEvent(body);
            return null;
        }));
        _http.createContext("/update/versionupdate/vadapow/", call("GET", (path, query, body) -> _server.versionUpdate(
                path.substring(path.lastIndexOf('/') + 1))));
        _http.start();
    }

    int port() {
        return _http.getAddress().getPort();
    }

    void stop() {
        _http.stop(0);
    }

    private JsonObject endpoints() {
        JsonArray endpoints = new JsonArray();
        endpoints.add(endpoint("rtls", _server.rtlsPort()));
        endpoints.add(endpoint("tls", _server.tlsPort()));
        JsonObject body = new JsonObject();
        body.add("endpoints", endpoints);
        return body;
    }

    private static JsonObject endpoint(String transport, int port) {
        JsonObject endpoint = new JsonObject();
        endpoint.addProperty("transport", transport);
        endpoint.addProperty("host", StandInServer.HOST);
        endpoint.addProperty("port", port);
        JsonArray ports = new JsonArray();
        ports.add(port);
        endpoint.add("ports", ports);
        endpoint.addProperty("generateTicketURL", "");
        return endpoint;
    }

    private JsonObject ticket() {
        byte[][] issued = _server.tickets().issue();
        JsonObject body = new JsonObject();
        body.addProperty("secret", Base64.getEncoder().encodeToString(issued[0]));
        body.addProperty("ticket", Base64.getEncoder().encodeToString(issued[1]));
        return body;
    }

    /** getOrCreateProfile's answer, in the names the app's Gson reads. */
    private static JsonObject signIn(JsonObject profile) {
        JsonObject answer = new JsonObject();
        answer.addProperty("jid", Profiles.jid(profile.get("guid").getAsString()));
        for (String key : new String[] {"imageUri", "token", "currency", "country", "gender", "mobile"}) {
            answer.add(key, profile.get(key));
        }
        answer.add("name", name(profile));
        return answer;
    }

    /** A released game, in the names the app's Gson reads; an unknown game is not found. */
    private JsonObject releasedGame(String gameId) throws Service.ServiceError {
        JsonObject game = gameId == null ? null : _server.world().games.get(gameId);
        if (game == null || !"released".equals(game.get("releaseStatus").getAsString())) {
            throw new Service.ServiceError("NotFound", "no released game " + gameId);
        }
        JsonObject answer = game.deepCopy();
        answer.add("id", answer.remove("gameId"));
        answer.addProperty("releaseStatus", "RELEASED");
        answer.addProperty("url", _server.world().gameUrl(gameId));
        return answer;
    }

    /** The profile service's answer, the user's own with the verified number; an unknown token or guid is not found. */
    private static JsonObject zeusProfile(JsonObject profile, boolean own) throws Service.ServiceError {
        if (profile == null) {
            throw new Service.ServiceError("NotFound", "no such profile");
        }
        JsonObject answer = new JsonObject();
        answer.add("guid", profile.get("guid"));
        answer.addProperty("appDomain", Profiles.DOMAIN);
        answer.add("name", name(profile));
        answer.add("imageUri", profile.get("imageUri"));
        answer.add("country", profile.get("country"));
        answer.addProperty("version", "1");
        if (own) {
            answer.add("mobile", profile.get("mobile"));
        }
        JsonObject preferences = new JsonObject();
        for (String key : new String[] {"imageUri", "gender"}) {
            JsonObject preference = new JsonObject();
            preference.add("value", profile.get(key));
            preferences.add(key, preference);
        }
        answer.add("preferenceMap", preferences);
        return answer;
    }

    private static JsonObject name(JsonObject profile) {
        JsonObject name = new JsonObject();
        name.add("firstName", profile.get("firstName"));
        name.add("lastName", profile.get("lastName"));
        return name;
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private interface Call {
        /** The answer (null for an empty body), or a ServiceError named in an error body. */
        JsonObject answer(String path, Map<String, String> query, JsonObject body) throws Service.ServiceError;
    }

    /**
     * A call of the given method: its query and JSON body in, 200 with its answer out; a
     * ServiceError becomes {"error": its name} with 404 for NotFound, else 400.
     */
    private static HttpHandler call(final String method, final Call call) {
        return exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                if (!method.equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    String[] parts = pair.split("=", 2);
                    query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
                }
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                int status = 200;
                JsonObject answer;
                try {
                    answer = call.answer(exchange.getRequestURI().getPath(), query, body);
                } catch (Service.ServiceError error) {
                    status = "NotFound".equals(error.error) ? 404 : 400;
                    answer = new JsonObject();
                    answer.addProperty("error", error.error);
                    answer.addProperty("errorMessage", error.getMessage());
                }
                byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } finally {
                exchange.close();
            }
        };
    }

    private interface Body {
        JsonObject make();
    }

    private static HttpHandler get(final Body body) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    exchange.close();
                    return;
                }
                byte[] bytes = body.make().toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        };
    }
}
