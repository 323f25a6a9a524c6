// Stand-in for the app's backend: the HTTPS server of the music and podcast APIs and web pages.
package backend;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend: the music and podcast APIs that its Retrofit interfaces call
 * (AuthService, ArtistApi, PodcastService) and the pages its WebViews load, served over HTTPS on
 * localhost at a port chosen at start.
 *
 * <p>Accounts and catalogue come from stubs/backend-data.json and are then kept in memory. The
 * rules: a login with an unknown email or a wrong password is refused (401), a signup with a taken
 * email or an empty field is refused (400), each with field errors as
 * {"errors": [{"field": ..., "message": ...}]}; the user's calls need the token issued at login
 * (header "Authorization: JWT &lt;token&gt;", or "?token=" on a page), else 401; an unknown id
 * is 404, another user's artist 403.
 *
 * <p>Use: {@link #start()}, then {@link #storeHostsIn(SharedPreferences)} on the app's
 * preferences (the API and WebView hosts the debug menu edits) before the app builds its clients;
 * {@link #stop()} at the end. Starting also makes this JVM trust the server's certificate
 * (see BackendTls).
 */
public final class BackendServer {

    /** The preference keys of the hosts the app calls: music and podcast, API and WebView pages. */
    public static final String[] HOST_KEYS = {
            "music_api_url_key", "music_webview_url_key", "podcast_api_url_key", "podcast_webview_url_key"};

    private static final Path DATA = Paths.get("stubs", "backend-data.json");
    private static final Pattern ARTIST = Pattern.compile("/artist/(\\d+)");
    private static final Pattern RELEASES = Pattern.compile("/artists/(\\d+)/releases");
    private static final Pattern MUSIC_PAGE = Pattern.compile("/music/artist/(\\d+)(?:/release/(\\d+))?/(analytics|audience)");
    private static final Pattern PODCAST_PAGE = Pattern.compile("/podcast/(\\d+)/(analytics|audience)");
    private static final Pattern PICTURE = Pattern.compile("/pictures/([\\w-]+)\\.png");

    private final BackendData data;
    private final SessionTokens tokens = new SessionTokens();
    private final Gson gson = new Gson();
    private final HttpsServer server;
    private final ExecutorService executor;

    private BackendServer(BackendData data) throws IOException {
        this.data = data;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(BackendTls.serverContext()));
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-standin");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Seeds the data from stubs/backend-data.json and starts serving on a free port. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(BackendData.load(DATA));
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The host the app is given: "localhost:PORT". */
    public String host() {
        return "localhost:" + port();
    }

    /** Points the app at this server: every key of {@link #HOST_KEYS} gets {@link #host()}. */
    public void storeHostsIn(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : HOST_KEYS) {
            editor.putString(key, host());
        }
        editor.commit();
    }

    /** The emails a password reset was asked for, in order. */
    public List<String> resetRequests() {
        return data.resetRequests();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange, exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        } catch (RuntimeException malformed) {
            // Unparsable JSON, a field of the wrong type, an id out of range.
            errors(exchange, 400, error(null, "Malformed request"));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String method, String path) throws IOException {
        Matcher matcher;
        if (path.equals("/auth/login")) {
            if (post(exchange, method)) login(exchange, body(exchange));
        } else if (path.equals("/auth/signup")) {
            if (post(exchange, method)) signup(exchange, body(exchange));
        } else if (path.equals("/auth/password/reset")) {
            if (post(exchange, method)) resetPassword(exchange, body(exchange));
        } else if (path.equals("/users/me")) {
            BackendData.User user = authorized(exchange, method);
            if (user != null) {
                JsonObject me = new JsonObject();
                me.addProperty("id", user.id);
                me.addProperty("name", user.name);
                me.addProperty("email", user.email);
                json(exchange, 200, me);
            }
        } else if (path.equals("/users/me/profiles")) {
            BackendData.User user = authorized(exchange, method);
            if (user != null) json(exchange, 200, list(data.artistsOf(user), "name", "picture"));
        } else if ((matcher = ARTIST.matcher(path)).matches()) {
            BackendData.User user = authorized(exchange, method);
            BackendData.Item artist = user == null ? null : artistOf(exchange, user, Long.parseLong(matcher.group(1)));
            if (artist != null) json(exchange, 200, item(artist, "name", "picture"));
        } else if ((matcher = RELEASES.matcher(path)).matches()) {
            BackendData.User user = authorized(exchange, method);
            BackendData.Item artist = user == null ? null : artistOf(exchange, user, Long.parseLong(matcher.group(1)));
            if (artist != null) json(exchange, 200, list(data.releasesOf(artist.id), "title", "cover"));
        } else if (path.equals("/podcasts")) {
            BackendData.User user = authorized(exchange, method);
            if (user != null) json(exchange, 200, list(data.podcastsOf(user), "name", "picture"));
        } else if (path.equals("/podcast/addpodcast")) {
            addPodcastPage(exchange, method);
        } else if ((matcher = MUSIC_PAGE.matcher(path)).matches()) {
            musicPage(exchange, method, matcher);
        } else if ((matcher = PODCAST_PAGE.matcher(path)).matches()) {
            podcastPage(exchange, method, matcher);
        } else if ((matcher = PICTURE.matcher(path)).matches() && method.equals("GET")) {
            send(exchange, 200, "image/png", BackendPages.picture(matcher.group(1)));
        } else {
            errors(exchange, 404, error(null, "Not found"));
        }
    }

    private void login(HttpExchange exchange, JsonObject body) throws IOException {
        String email = string(body, "email");
        String password = string(body, "password");
        JsonArray missing = missing(body, "email", "password");
        if (missing.size() > 0) {
            errors(exchange, 400, missing);
            return;
        }
        BackendData.User user = data.user(email);
        if (user == null) {
            errors(exchange, 401, error("email", "No account with this email"));
        } else if (!user.password.equals(password)) {
            errors(exchange, 401, error("password", "Wrong password"));
        } else {
            JsonObject token = new JsonObject();
            token.addProperty("token", tokens.issue(user));
            json(exchange, 200, token);
        }
    }

    private void signup(HttpExchange exchange, JsonObject body) throws IOException {
        JsonArray missing = missing(body, "name", "email", "password");
        String email = string(body, "email");
        if (missing.size() > 0) {
            errors(exchange, 400, missing);
        } else if (!email.contains("@")) {
            errors(exchange, 400, error("email", "Enter a valid email"));
        } else {
            BackendData.User user = data.addUser(string(body, "name"), email, string(body, "password"));
            if (user == null) {
                errors(exchange, 400, error("email", "This email is already used"));
            } else {
                JsonObject created = new JsonObject();
                created.addProperty("id", user.id);
                created.addProperty("name", user.name);
                created.addProperty("email", user.email);
                json(exchange, 201, created);
            }
        }
    }

    private void resetPassword(HttpExchange exchange, JsonObject body) throws IOException {
        JsonArray missing = missing(body, "email");
        if (missing.size() > 0) {
            errors(exchange, 400, missing);
        } else if (data.user(string(body, "email")) == null) {
            errors(exchange, 404, error("email", "No account with this email"));
        } else {
            data.addResetRequest(string(body, "email"));
            JsonObject sent = new JsonObject();
            sent.addProperty("email", string(body, "email"));
            json(exchange, 200, sent);
        }
    }

    /** The artist, when it is one of the user's; else answers 404 (unknown) or 403 and gives null. */
    private BackendData.Item artistOf(HttpExchange exchange, BackendData.User user, long id) throws IOException {
        BackendData.Item artist = data.artist(id);
        if (artist == null) {
            errors(exchange, 404, error(null, "No artist " + id));
            return null;
        }
        if (!user.artists.contains(id)) {
            errors(exchange, 403, error(null, "Artist " + id + " is not yours"));
            return null;
        }
        return artist;
    }

    private void addPodcastPage(HttpExchange exchange, String method) throws IOException {
        BackendData.User user = pageUser(exchange);
        if (user == null) {
            return;
        }
        if (method.equals("GET")) {
            html(exchange, 200, BackendPages.addPodcast(query(exchange).get("token")));
        } else if (method.equals("POST")) {
            String name = form(exchange).getOrDefault("name", "").trim();
            if (name.isEmpty()) {
                html(exchange, 400, BackendPages.addPodcast(query(exchange).get("token")));
            } else {
                html(exchange, 201, BackendPages.podcastAdded(data.addPodcast(user, name).name));
            }
        } else {
            errors(exchange, 405, error(null, "Method not allowed"));
        }
    }

    private void musicPage(HttpExchange exchange, String method, Matcher matcher) throws IOException {
        BackendData.User user = method.equals("GET") ? pageUser(exchange) : null;
        if (user == null) {
            if (!method.equals("GET")) errors(exchange, 405, error(null, "Method not allowed"));
            return;
        }
        long artistId = Long.parseLong(matcher.group(1));
        BackendData.Item artist = data.artist(artistId);
        BackendData.Item release = matcher.group(2) == null ? null : data.release(Long.parseLong(matcher.group(2)));
        if (artist == null || !user.artists.contains(artistId) || (matcher.group(2) != null && (release == null || release.owner != artistId))) {
            html(exchange, 404, BackendPages.notFound());
            return;
        }
        BackendData.Item shown = release != null ? release : artist;
        html(exchange, 200, BackendPages.content(matcher.group(3), "music-analytics",
                release != null ? artist.name + " - " + release.name : artist.name, shown.counts,
                "https://" + host() + matcher.group(0), picture(shown)));
    }

    private void podcastPage(HttpExchange exchange, String method, Matcher matcher) throws IOException {
        BackendData.User user = method.equals("GET") ? pageUser(exchange) : null;
        if (user == null) {
            if (!method.equals("GET")) errors(exchange, 405, error(null, "Method not allowed"));
            return;
        }
        long podcastId = Long.parseLong(matcher.group(1));
        BackendData.Item podcast = data.podcast(podcastId);
        if (podcast == null || !user.podcasts.contains(podcastId)) {
            html(exchange, 404, BackendPages.notFound());
            return;
        }
        html(exchange, 200, BackendPages.content(matcher.group(2), "podcast-analytics", podcast.name, podcast.counts,
                "https://" + host() + matcher.group(0), picture(podcast)));
    }

    /** The user of the page's "token" query parameter; else answers the expired page and gives null. */
    private BackendData.User pageUser(HttpExchange exchange) throws IOException {
        BackendData.User user = data.userById(tokens.userId(query(exchange).get("token")));
        if (user == null) {
            html(exchange, 401, BackendPages.expired());
        }
        return user;
    }

    /** The user of the request's token, for a GET; else answers 401 (or 405) and gives null. */
    private BackendData.User authorized(HttpExchange exchange, String method) throws IOException {
        if (!method.equals("GET")) {
            errors(exchange, 405, error(null, "Method not allowed"));
            return null;
        }
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("JWT ") ? header.substring(4).trim() : null;
        BackendData.User user = data.userById(tokens.userId(token));
        if (user == null) {
            errors(exchange, 401, error(null, token == null || token.isEmpty() ? "Missing token" : "Invalid or expired token"));
        }
        return user;
    }

    private boolean post(HttpExchange exchange, String method) throws IOException {
        if (!method.equals("POST")) {
            errors(exchange, 405, error(null, "Method not allowed"));
            return false;
        }
        return true;
    }

    private JsonArray list(List<BackendData.Item> items, String nameKey, String pictureKey) {
        JsonArray array = new JsonArray();
        for (BackendData.Item item : items) {
            array.add(item(item, nameKey, pictureKey));
        }
        return array;
    }

    private JsonObject item(BackendData.Item item, String nameKey, String pictureKey) {
        JsonObject object = new JsonObject();
        object.addProperty("id", item.id);
        object.addProperty(nameKey, item.name);
        object.addProperty(pictureKey, picture(item));
        return object;
    }

    private String picture(BackendData.Item item) {
        return "https://" + host() + "/" + item.picture;
    }

    private static JsonArray missing(JsonObject body, String... fields) {
        JsonArray errors = new JsonArray();
        for (String field : fields) {
            String value = string(body, field);
            if (value == null || value.trim().isEmpty()) {
                errors.add(error(field, "This field is required").get(0));
            }
        }
        return errors;
    }

    private static JsonArray error(String field, String message) {
        JsonObject error = new JsonObject();
        if (field != null) {
            error.addProperty("field", field);
        }
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        return errors;
    }

    private static String string(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        JsonElement body = JsonParser.parseString(new String(read(exchange), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static byte[] read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return parameters(exchange.getRequestURI().getRawQuery());
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return parameters(new String(read(exchange), StandardCharsets.UTF_8));
    }

    private static Map<String, String> parameters(String encoded) {
        Map<String, String> parameters = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                parameters.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }

    private void errors(HttpExchange exchange, int status, JsonArray errors) throws IOException {
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        json(exchange, status, body);
    }

    private void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange exchange, int status, String page) throws IOException {
        send(exchange, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
