// Stand-in for the app's API server (http://app.example/, which cannot be had): serves the JSON and PNG files of
// stubs/server/data on localhost, replacing {base} in the JSON with its own base URL.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class ApiServer {
    private static final List<String> JSON_FILES = Arrays.asList(
            "foods.json", "exercises.json", "promotion.json", "talterel/ads.json", "popad/ads.json");
    private static final Pattern INACTIVE = Pattern.compile("\"active\"\\s*:\\s*0(?![0-9.])");

    private static HttpServer server;
    private static String baseUrl;

    private ApiServer() {
    }

    /** Starts the server on localhost (port 0 = a free port) and returns its base URL; if running, returns its URL. */
    public static synchronized String start(int port) {
        if (server != null) {
            return baseUrl;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", ApiServer::handle);
            s.start();
            server = s;
            baseUrl = "http://localhost:" + s.getAddress().getPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Path dataDir = Paths.get(System.getProperty("mogutan.stub.data", "stubs/server/data"));
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (JSON_FILES.contains(path) && Files.isRegularFile(dataDir.resolve(path))) {
                String json = new String(Files.readAllBytes(dataDir.resolve(path)), StandardCharsets.UTF_8);
                if (path.equals("foods.json") && activeOnly(exchange.getRequestURI().getRawQuery())) {
                    json = dropInactive(json);
                }
                json = json.replace("{base}", baseUrl(exchange));
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("images/") && path.endsWith(".png") && !path.contains("..")
                    && Files.isRegularFile(dataDir.resolve(path))) {
                send(exchange, 200, "image/png", Files.readAllBytes(dataDir.resolve(path)));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static String baseUrl(HttpExchange exchange) {
        return "http://localhost:" + exchange.getLocalAddress().getPort() + "/";
    }

    private static boolean activeOnly(String query) {
        if (query == null) {
            return false;
        }
        for (String pair : query.split("&")) {
            if (pair.equals("active_only=1")) {
                return true;
            }
        }
        return false;
    }

    /** Drops from a JSON array of flat objects each object whose "active" field is 0. */
    private static String dropInactive(String json) {
        List<String> kept = new ArrayList<>();
        int depth = 0;
        int start = -1;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                if (depth++ == 0) {
                    start = i;
                }
            } else if (c == '}') {
                if (--depth == 0) {
                    String object = json.substring(start, i + 1);
                    if (!INACTIVE.matcher(object).find()) {
                        kept.add(object);
                    }
                }
            }
        }
        return "[\n  " + String.join(",\n  ", kept) + "\n]\n";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
