/*
 * Stand-in for the panel (it can't be had here): serves data/ over HTTP, "{host}" in JSON replaced by
 * the request's address. Run: java stubs/server/panel/PanelServer.java PORT
 */
package panel;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class PanelServer {
    public static final Path DATA = Path.of("stubs/server/panel/data");

    public static void main(String[] args) throws IOException {
        start(DATA, Integer.parseInt(args[0]));
    }

    public static HttpServer start(Path data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
            if (path.equals("/code") && query != null && query.startsWith("c=")) path = "/c/" + query.substring(2) + "/panel";
            Path file = data.resolve(path.replaceFirst("^/(c/)?", "") + (path.startsWith("/img/") ? "" : ".json"));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            if (body != null && file.toString().endsWith(".json")) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                body = new String(body, StandardCharsets.UTF_8).replace("{host}", host).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
