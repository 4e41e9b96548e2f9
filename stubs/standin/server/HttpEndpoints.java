/*
 * Stand-in for the game's back end (it can't be had here): its HTTP side, on 127.0.0.1. This
 * part answers the connection config calls: the door endpoints (every one on 127.0.0.1) and RTLS
 * tickets.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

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
