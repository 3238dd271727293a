/*
 * Stand-in for the video site (clipsite.example), which can't be had here. It answers
 * GET /videos.php?count=N with a JSON array of at most N videos {"id", "title"}, in catalogue
 * order, from stubs/videos.json (one video object a line), on the loopback port it is given.
 * Run from the project folder: java stubs/ClipSiteServer.java 8080
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class ClipSiteServer {
    /**
     * Starts the server on port (0 takes a free one) and returns it.
     */
    public static HttpServer start(int port) throws IOException {
        List<String> videos = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs", "videos.json"))) {
            line = line.trim();
            if (line.startsWith("{")) {
                videos.add(line.endsWith(",") ? line.substring(0, line.length() - 1) : line);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/videos.php", exchange -> {
            int count = -1;
            String query = exchange.getRequestURI().getQuery();
            for (String parameter : query == null ? new String[0] : query.split("&")) {
                if (parameter.matches("count=\\d{1,9}")) {
                    count = Integer.parseInt(parameter.substring(6));
                }
            }
            byte[] bytes;
            if (count < 0) {
                bytes = "count is missing".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain");
                exchange.sendResponseHeaders(400, bytes.length);
            } else {
                String body = "[" + String.join(",", videos.subList(0, Math.min(count, videos.size()))) + "]";
                bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Video site stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
