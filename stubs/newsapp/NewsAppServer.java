/*
 * Stand-in for the app's backend ("news-app"), which can't be had here. The app reaches it through
 * the HTTP proxy setting (http.proxyHost / http.proxyPort), so requests keep the URLs the code names
 * and arrive here in absolute form. /news-app/X answers data/X.json, a list filtered by its items'
 * "type" when the request gives ?type=; /news-app/files/NAME serves data/files/NAME; countImageText
 * counts each article's views in memory and answers the new count.
 * Run alone: java -cp target/classes newsapp.NewsAppServer PORT [DATA_DIR]
 */
package newsapp;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NewsAppServer {

    private final Map<String, Integer> views = new ConcurrentHashMap<>();
    private final File dataDir;

    private NewsAppServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static HttpServer start(int port, File dataDir) throws IOException {
        NewsAppServer backend = new NewsAppServer(dataDir);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/news-app/", backend::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/newsapp/data"));
        System.out.println("news-app stand-in on port " + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/news-app/".length());
        String query = exchange.getRequestURI().getQuery();
        String param = query == null ? null : query.replaceFirst("^[^=]*=", "");
        byte[] body;
        if (path.equals("imageText/countImageText")) {
            int count = views.merge(param, 1, Integer::sum);
            body = ("{\"code\":1,\"data\":" + count + "}").getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(dataDir, path.startsWith("files/") ? path : path + ".json");
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
            if (param != null && !path.startsWith("files/")) {
                JsonObject answer = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonArray ofType = new JsonArray();
                answer.getAsJsonArray("data").forEach(item -> {
                    if (param.equals(item.getAsJsonObject().get("type").getAsString())) {
                        ofType.add(item);
                    }
                });
                answer.add("data", ofType);
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
