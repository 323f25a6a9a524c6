// Stand-in for the backend's database: accounts and catalogue, in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's database: the accounts and the catalogue (artists, releases,
 * podcasts) of the backend stand-in, seeded from stubs/backend-data.json and then kept in memory.
 * Every method is synchronized: the server answers on several threads.
 */
final class BackendData {

    static final class User {
        final long id;
        final String name;
        final String email;
        final String password;
        final List<Long> artists = new ArrayList<>();
        final List<Long> podcasts = new ArrayList<>();

        User(long id, String name, String email, String password) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.password = password;
        }
    }

    /** An artist, a release or a podcast: its name, picture path and the counts its pages show. */
    static final class Item {
        final long id;
        final long owner;
        final String name;
        final String picture;
        final Map<String, Long> counts = new LinkedHashMap<>();

        Item(long id, long owner, String name, String picture) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            this.picture = picture;
        }
    }

    private final Map<String, User> usersByEmail = new LinkedHashMap<>();
    private final Map<Long, Item> artists = new LinkedHashMap<>();
    private final Map<Long, Item> releases = new LinkedHashMap<>();
    private final Map<Long, Item> podcasts = new LinkedHashMap<>();
    private final List<String> resetRequests = new ArrayList<>();
    private long nextUserId;
    private long nextPodcastId;

    static BackendData load(Path file) throws IOException {
        BackendData data = new BackendData();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement element : root.getAsJsonArray("artists")) {
                Item artist = item(element.getAsJsonObject(), "name", "picture", 0);
                data.artists.put(artist.id, artist);
            }
            for (JsonElement element : root.getAsJsonArray("releases")) {
                JsonObject object = element.getAsJsonObject();
                Item release = item(object, "title", "cover", object.get("artist").getAsLong());
                data.releases.put(release.id, release);
            }
            for (JsonElement element : root.getAsJsonArray("podcasts")) {
                Item podcast = item(element.getAsJsonObject(), "name", "picture", 0);
                data.podcasts.put(podcast.id, podcast);
                data.nextPodcastId = Math.max(data.nextPodcastId, podcast.id + 1);
            }
            for (JsonElement element : root.getAsJsonArray("users")) {
                JsonObject object = element.getAsJsonObject();
                User user = new User(object.get("id").getAsLong(), object.get("name").getAsString(),
                        object.get("email").getAsString(), object.get("password").getAsString());
                ids(object.getAsJsonArray("artists"), user.artists);
                ids(object.getAsJsonArray("podcasts"), user.podcasts);
                data.usersByEmail.put(normalized(user.email), user);
                data.nextUserId = Math.max(data.nextUserId, user.id + 1);
            }
        }
        return data;
    }

    private static Item item(JsonObject object, String nameKey, String pictureKey, long owner) {
        Item item = new Item(object.get("id").getAsLong(), owner, object.get(nameKey).getAsString(),
                object.get(pictureKey).getAsString());
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isNumber()
                    && !entry.getKey().equals("id") && !entry.getKey().equals("artist")) {
                item.counts.put(entry.getKey(), entry.getValue().getAsLong());
            }
        }
        return item;
    }

    private static void ids(JsonArray array, List<Long> into) {
        for (JsonElement id : array) {
            into.add(id.getAsLong());
        }
    }

    private static String normalized(String email) {
        return email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    synchronized User user(String email) {
        return email == null ? null : usersByEmail.get(normalized(email));
    }

    synchronized User userById(long id) {
        for (User user : usersByEmail.values()) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** The new account, or null when the email is taken. */
    synchronized User addUser(String name, String email, String password) {
        if (usersByEmail.containsKey(normalized(email))) {
            return null;
        }
        User user = new User(nextUserId++, name, email.trim(), password);
        usersByEmail.put(normalized(email), user);
        return user;
    }

    synchronized void addResetRequest(String email) {
        resetRequests.add(normalized(email));
    }

    /** The emails a reset link was sent to, in order. */
    synchronized List<String> resetRequests() {
        return new ArrayList<>(resetRequests);
    }

    synchronized Item artist(long id) {
        return artists.get(id);
    }

    synchronized Item release(long id) {
        return releases.get(id);
    }

    synchronized Item podcast(long id) {
        return podcasts.get(id);
    }

    synchronized List<Item> artistsOf(User user) {
        List<Item> list = new ArrayList<>();
        for (long id : user.artists) {
            list.add(artists.get(id));
        }
        return list;
    }

    synchronized List<Item> releasesOf(long artistId) {
        List<Item> list = new ArrayList<>();
        for (Item release : releases.values()) {
            if (release.owner == artistId) {
                list.add(release);
            }
        }
        return list;
    }

    synchronized List<Item> podcastsOf(User user) {
        List<Item> list = new ArrayList<>();
        for (long id : user.podcasts) {
            list.add(podcasts.get(id));
        }
        return list;
    }

    synchronized Item addPodcast(User user, String name) {
        Item podcast = new Item(nextPodcastId++, 0, name, "pictures/podcast-new.png");
        podcast.counts.put("plays", 0L);
        podcast.counts.put("followers", 0L);
        podcasts.put(podcast.id, podcast);
        user.podcasts.add(podcast.id);
        return podcast;
    }
}
