// Stand-in for the app's own server (the endpoints of data/MentorApi.java) and its media host.
//
// Started in-process on a loopback port by the tests and the launcher (MentorServer.start), or alone:
//   java -cp <classes>:gson-2.7.jar server.MentorServer [port] [project dir]
// Content: stubs/server/content (accounts, tags, exercises, the dictionary update, media) and the
// bundled dictionary src/main/dictionary/dictionary.realm, read from the project directory.
//
// JSON names chosen for the client classes the first commit lacks:
//   Device {"type", "token"}
//   AddWord {"type", "uuid", "action"}
//   Settings {"dialect", "language"}
//   LatestAndroidAppResponse {"version_code", "uri"}
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's server: sessions by cookie, the forced-update answer (418) below a minimum
 * X-Mentor-Version, sync computed from the client's serials, answers, word changes, settings and
 * devices stored, language packs and the latest app answered from the content, and the media files.
 */
public class MentorServer {

    private static final String COOKIE = "mentor_session";
    private static final String MEDIA_PATH = "/media";
    private static final Pattern LANGUAGE_PACK = Pattern.compile("/api/language_pack/([^/]+)/latest");

    private final ServerData data;
    private final File media;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private volatile int minVersion;

    private MentorServer(int port, File projectDir) throws IOException {
        File content = new File(projectDir, "stubs/server/content");
        data = new ServerData(new File(projectDir, "src/main/dictionary/dictionary.realm"), content);
        media = new File(content, "media").getCanonicalFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                MentorServer.this.handle(exchange);
            }
        });
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "mentor-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        http.setExecutor(executor);
        http.start();
    }

    /**
     * Starts the server on the loopback port (0 picks a free one), with the content of the
     * project in the working directory.
     */
    public static MentorServer start(int port) throws IOException {
        return start(port, new File("."));
    }

    public static MentorServer start(int port, File projectDir) throws IOException {
        return new MentorServer(port, projectDir);
    }

    public static void main(String[] args) throws IOException {
        MentorServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "."));
        System.out.println("Server: " + server.baseUrl() + "  media: " + server.mediaUrl());
    }

    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        String host = address.getAddress().getHostAddress();
        if (address.getAddress() instanceof Inet6Address) {
            host = "[" + host + "]";
        }
        return "http://" + host + ":" + address.getPort() + "/";
    }

    public String mediaUrl() {
        return baseUrl() + MEDIA_PATH.substring(1);
    }

    /**
     * Deletes a synced object (username null for those every learner gets): the next sync of
     * whoever has it says so.
     */
    public void delete(String username, String type, String uuid) {
        synchronized (data) {
            data.delete(type, username, uuid);
        }
    }

    /**
     * Publishes the language's latest pack again, as a new file under the next serial.
     */
    public void publishLanguagePack(String language) throws IOException {
        synchronized (data) {
            data.publishLanguagePack(language, media);
        }
    }

    /**
     * Requests whose X-Mentor-Version is below this get 418, the app's forced update.
     */
    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    /**
     * Ends every session, as cookies expiring on the server do: a call with one then gets 401.
     */
    public void endSessions() {
        sessions.clear();
    }

    /**
     * Runs the work while the API answers nothing, as a server slow to answer.
     */
    public void whileBusy(Runnable work) {
        synchronized (data) {
            work.run();
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(MEDIA_PATH + "/")) {
                serveFile(exchange, path.substring(MEDIA_PATH.length()));
            } else if (path.startsWith("/api/")) {
                synchronized (data) {
                    api(exchange, exchange.getRequestMethod() + " " + path);
                }
            } else {
                send(exchange, 404, error("not found"));
            }
        } catch (RuntimeException e) {
            // A body the server cannot read
            send(exchange, 400, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String request) throws IOException {
        // The update check stays open to any client, so that an outdated one can update.
        if ("GET /api/app/android/latest".equals(request)) {
            send(exchange, 200, data.latestApp);
            return;
        }
        if (version(exchange) < minVersion) {
            send(exchange, 418, error("update required"));
            return;
        }
        // The app asks for its channel before it logs in.
        if ("GET /api/channel/nearest".equals(request)) {
            JsonObject channel = new JsonObject();
            channel.addProperty("base_url", baseUrl());
            channel.addProperty("media_url", mediaUrl());
            channel.addProperty("code", "local");
            send(exchange, 200, channel);
            return;
        }
        if ("POST /api/login".equals(request)) {
            login(exchange, body(exchange).getAsJsonObject());
            return;
        }

        String token = sessionToken(exchange);
        String username = token == null ? null : sessions.get(token);
        if (username == null) {
            send(exchange, 401, error("not logged in"));
            return;
        }
        Matcher languagePack = LANGUAGE_PACK.matcher(request.substring(request.indexOf(' ') + 1));
        if ("GET /api/logout".equals(request)) {
            sessions.remove(token);
            send(exchange, 200, new JsonObject());
        } else if ("POST /api/sync".equals(request)) {
            JsonElement serials = body(exchange);
            send(exchange, 200, data.sync(username, serials.isJsonObject() ? serials.getAsJsonObject() : null));
        } else if ("POST /api/events".equals(request)) {
            data.addEvents(username, body(exchange).getAsJsonArray());
            send(exchange, 200, new JsonObject());
        } else if ("POST /api/user/words".equals(request)) {
            data.changeWords(username, body(exchange).getAsJsonArray());
            send(exchange, 200, new JsonObject());
        } else if ("PUT /api/user/settings".equals(request)) {
            data.changeSettings(username, body(exchange).getAsJsonObject());
            send(exchange, 200, new JsonObject());
        } else if ("POST /api/user/devices".equals(request)) {
            data.addDevice(username, body(exchange).getAsJsonObject());
            send(exchange, 200, new JsonObject());
        } else if (request.startsWith("GET ") && languagePack.matches()) {
            JsonObject pack = data.latestLanguagePack(languagePack.group(1));
            send(exchange, pack == null ? 404 : 200, pack == null ? error("no language pack") : pack);
        } else {
            send(exchange, 404, error("not found"));
        }
    }

    private void login(HttpExchange exchange, JsonObject request) throws IOException {
        ServerData.Account account = data.accounts.get(request.get("username").getAsString());
        if (account == null || !account.password.equals(request.get("password").getAsString())) {
            send(exchange, 401, error("wrong username or password"));
            return;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, account.username);
        if (request.has("device") && request.get("device").isJsonObject()) {
            data.addDevice(account.username, request.getAsJsonObject("device"));
        }
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/; HttpOnly");
        send(exchange, 200, data.loginResponse(account.username, mediaUrl()));
    }

    /**
     * The app sends back the whole Set-Cookie value, attributes included.
     */
    private static String sessionToken(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    String[] nameValue = pair.trim().split("=", 2);
                    if (nameValue.length == 2 && COOKIE.equals(nameValue[0])) {
                        return nameValue[1];
                    }
                }
            }
        }
        return null;
    }

    private static int version(HttpExchange exchange) {
        String version = exchange.getRequestHeaders().getFirst("X-Mentor-Version");
        try {
            return version == null ? 0 : Integer.parseInt(version.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonElement body(HttpExchange exchange) {
        return new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.add("error", new JsonPrimitive(message));
        return error;
    }

    /**
     * Every answer has a body and its length, which the app's sync progress divides by.
     */
    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] made = data.madeFiles.get(path);
        if (made != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, made.length);
            exchange.getResponseBody().write(made);
            return;
        }
        File file = new File(media, path).getCanonicalFile();
        if (!file.getPath().startsWith(media.getPath() + File.separator) || !file.isFile()) {
            send(exchange, 404, error("no such file"));
            return;
        }
        String name = file.getName();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length());
        Files.copy(file.toPath(), exchange.getResponseBody());
    }
}
