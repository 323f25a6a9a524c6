package unnamed;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request's tag map and its all-parts constructor. OkHttp 4 declares both internal to Kotlin
 * code; on the JVM they are public (the getter under its module-suffixed name), and Java reaches
 * them as Request.Builder does.
 */
final class OkHttpRequests {

    private OkHttpRequests() {
    }

    static Map<Class<?>, Object> tags(Request request) {
        return request.getTags$okhttp();
    }

    static Request create(HttpUrl url, String method, Headers headers, RequestBody body, Map<Class<?>, ?> tags) {
        @SuppressWarnings("unchecked")
        Map<Class<?>, Object> copy = (Map<Class<?>, Object>) tags;
        return new Request(url, method, headers, body, copy);
    }
}
