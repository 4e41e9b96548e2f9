/*
 * Stand-in for the game's back end (it can't be had here): serves GET /games/<gameId>.zip, the
 * game's folder (a plain page) zipped under one top-level folder, with its Content-Length.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class GameZipHandler implements HttpHandler {
    static final String PATH = "/games/";
    /** The folder of the games' folders; the server's default World reads the same one. */
    static File folder = new File("stubs/standin/games");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        File game = new File(folder, name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name);
        if (!"GET".equals(exchange.getRequestMethod()) || name.contains("/") || name.startsWith(".")
                || !game.isDirectory()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] zip = zip(game.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, zip.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(zip);
        }
    }

    private static byte[] zip(Path game) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(game)) {
            List<Path> files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(game.getFileName() + "/" + game.relativize(file).toString()
                        .replace(File.separatorChar, '/')));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
