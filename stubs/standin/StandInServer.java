// Stand-in for the servers the app reads, which can't be had here: the app's backend
// (tv-backend.example, backend.example, stream-backend.example, www.stream-backend.example, reached
// through the JVM's proxy setting), an Xtream-style panel (player_api.php) and the movie site.
// It serves the data files in data/ beside it and does the work the app expects of them.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

    public static final File DATA = new File("stubs/standin/data");
    private static final long HOUR = 3600_000L;

    private final HttpServer server;
    private final Properties settings = new Properties();
    private final JsonArray groups;
    private final JsonArray channels;
    private final JsonObject panel;
    private final ArrayDeque<Long> backendRequests = new ArrayDeque<>();

    private StandInServer() throws IOException {
        System.setProperty("sun.net.httpserver.nodelay", "true");
        try (InputStreamReader in = reader("settings.properties")) {
            settings.load(in);
        }
        groups = json("groups.json").getAsJsonArray();
        channels = json("channels.json").getAsJsonArray();
        panel = json("panel.json").getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on a free loopback port and points the JVM's HTTP proxy at it. */
    public static StandInServer start() throws IOException {
        StandInServer standIn = new StandInServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standIn.port()));
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String setting(String name) {
        return settings.getProperty(name);
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (host.endsWith("backend.example")) {
                backend(exchange, path, params);
            } else if (path.endsWith("/player_api.php")) {
                send(exchange, 200, panel(params), null);
            } else {
                site(exchange, host, path);
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e), null);
        }
    }

    private void backend(HttpExchange exchange, String path, Map<String, String> params) throws Exception {
        synchronized (backendRequests) {
            long now = System.currentTimeMillis();
            backendRequests.addLast(now);
            while (backendRequests.peekFirst() < now - HOUR) {
                backendRequests.removeFirst();
            }
            if (backendRequests.size() > Integer.parseInt(setting("max_connections_per_hour"))) {
                send(exchange, 200, "Warning: mysqli::__construct(): (42000/1226): User 'livetv' has exceeded the 'max_connections_per_hour' resource (current value: "
                        + setting("max_connections_per_hour") + ") in " + path, null);
                return;
            }
        }
        switch (path) {
            case "/GROUP/list.php":
                if (setting("transfer").equals(params.get("transfer"))) {
                    send(exchange, 200, encrypt(groups.toString()), null);
                } else {
                    send(exchange, 200, "<html><body>This version is no longer served. <a href=\"https://cloudhostingstudio.com\">Hosting</a></body></html>", null);
                }
                break;
            case "/master/GROUP/getdata1.php":
                send(exchange, 200, encrypt(select("uid_group", params.get("uid_group")).toString()), null);
                break;
            case "/master/GROUP/program.php":
                JsonArray program = new JsonArray();
                for (String uid : params.getOrDefault("choose", "").split(",")) {
                    for (JsonElement channel : select("uid_channel", uid.trim())) {
                        JsonObject row = new JsonObject();
                        for (String field : Arrays.asList("uid_channel", "name_channel", "commentators")) {
                            row.add(field, channel.getAsJsonObject().get(field));
                        }
                        program.add(row);
                    }
                }
                send(exchange, 200, program.toString(), null);
                break;
            case "/master/GROUP/gatchannelpr.php":
                send(exchange, 200, encrypt(select("uid_channel", params.get("uid_channel")).toString()), null);
                break;
            case "/source/page.php":
                JsonObject paged = first(select("uid_channel", params.get("uid")));
                String token = hex(MessageDigest.getInstance("SHA-256").digest((params.get("uid") + System.currentTimeMillis() / HOUR).getBytes(StandardCharsets.UTF_8))).substring(0, 16);
                String file = paged.get("stream").getAsString() + "?token=" + token + "&e=" + (System.currentTimeMillis() / 1000 + 3600);
                send(exchange, 200, "<html><body><script>player.setup({ " + paged.get("proum").getAsString()
                        + file.replace("/", "\\/").replace("&", "\\u0026") + paged.get("fin").getAsString() + " });</script></body></html>", null);
                break;
            case "/source/api.php":
                JsonObject source = first(select("kwik_key", params.get("kwik_key")));
                JsonArray data = new JsonArray();
                if (source.get("mediaUrl").getAsString().equals(params.get("mediaUrl"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", source.get("name_channel").getAsString());
                    item.addProperty("url", source.get("stream").getAsString());
                    item.addProperty("url_type", 1);
                    item.addProperty("user_agent", source.get("userAgent").getAsString());
                    data.add(item);
                }
                JsonObject reply = new JsonObject();
                reply.add("data", data);
                String t = String.valueOf(System.currentTimeMillis() / 1000);
                String key = first(select(groups, "uid_group", source.get("uid_group").getAsString())).get("channel").getAsString() + t;
                byte[] plain = reply.toString().getBytes(StandardCharsets.UTF_8);
                for (int i = 0; i < plain.length; i++) {
                    plain[i] ^= key.charAt(i % key.length());
                }
                send(exchange, 200, Base64.getEncoder().encodeToString(plain), t);
                break;
            default:
                send(exchange, 404, "Not Found", null);
        }
    }

    private String panel(Map<String, String> params) {
        if (!setting("panel_username").equals(params.get("username")) || !setting("panel_password").equals(params.get("password"))) {
            return "{\"user_info\":{\"auth\":0}}";
        }
        String action = params.getOrDefault("action", "");
        if (action.equals("get_series_info")) {
            JsonElement info = panel.getAsJsonObject("series_info").get(params.get("series_id"));
            return info == null ? "{\"seasons\":[],\"info\":[],\"episodes\":[]}" : info.toString();
        }
        Matcher section = Pattern.compile("get_(live|vod|series)_(categories|streams)|get_(series)").matcher(action);
        if (!section.matches()) {
            return "[]";
        }
        JsonObject of = panel.getAsJsonObject(section.group(1) != null ? section.group(1) : section.group(3));
        if ("categories".equals(section.group(2))) {
            return of.get("categories").toString();
        }
        String category = params.get("category_id");
        return category != null ? select(of.getAsJsonArray("streams"), "category_id", category).toString() : of.get("streams").toString();
    }

    private void site(HttpExchange exchange, String host, String path) throws IOException {
        File page = new File(DATA, "site" + path);
        if (host.equals(setting("site_down_host"))) {
            send(exchange, 520, "<!DOCTYPE html><html><head><title>" + host + " | 520</title></head><body>error code: 520</body></html>", null);
        } else if (path.endsWith(".html") && page.isFile()) {
            send(exchange, 200, new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8), null);
        } else {
            send(exchange, 404, "Not Found", null);
        }
    }

    private String encrypt(String plain) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(setting("key").getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(setting("iv").getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    private JsonArray select(String field, String value) {
        return select(channels, field, value);
    }

    private static JsonArray select(JsonArray rows, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    private static JsonObject first(JsonArray rows) {
        return rows.get(0).getAsJsonObject();
    }

    private static Map<String, String> params(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static InputStreamReader reader(String name) throws IOException {
        return new InputStreamReader(new FileInputStream(new File(DATA, name)), StandardCharsets.UTF_8);
    }

    private static JsonElement json(String name) throws IOException {
        try (InputStreamReader in = reader(name)) {
            return new Gson().fromJson(in, JsonElement.class);
        }
    }

    private static void send(HttpExchange exchange, int status, String body, String t) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        if (t != null) {
            exchange.getResponseHeaders().set("t", t);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
