/*
 * Callable whose kind picks one preference read from target. Kind 0 reads a music analytics API
 * URL with a fixed fallback, kind 1 reads the music user token with an empty fallback, and any
 * other kind parses the selected artist release from JSON with Gson.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ParameterizedCallable implements Callable {
    public final int kind;
    public final Object target;

    public ParameterizedCallable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return ((AnalyticsApiSettings) this.target).preferences.getString("music_api_url_key", "api-music-analytics.example");
            case 1:
                return ((AuthRepository) this.target).preferences.getString("music_user_token", "");
            default:
                ArtistInfoDependencies dependencies = (ArtistInfoDependencies) this.target;
                String json = dependencies.preferences.getString("KEY_SELECTED_ARTIST_RELEASE", null);
                boolean hasValue = true;
                // A null or empty string gives Absent, so Gson only ever sees a non-empty string;
                // malformed JSON still throws out of call.
                if (json == null || json.length() == 0) {
                    hasValue = false;
                }
                return !hasValue ? OptionalValue.Absent.INSTANCE : new OptionalValue.Present(dependencies.gson.fromJson(json, ArtistRelease.class));
        }
    }
}
