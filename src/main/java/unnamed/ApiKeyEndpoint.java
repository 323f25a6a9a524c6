/*
 * Bundles several unrelated callbacks in one class: a Braze endpoint provider, an RxJava Function
 * and Action, and a task-completion listener, each reading the shared target object as a different
 * type. Only run() consults kind, dispatching to one of several preference-clearing or
 * event-emitting steps; the other methods ignore kind and cast target to the type they need. The
 * caller must pair kind and target to match whichever interface method will be invoked, or the
 * cast throws a ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;

import com.braze.Braze;
import com.braze.IBrazeEndpointProvider;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;

public final class ApiKeyEndpoint implements Function, IBrazeEndpointProvider, Action, TaskCompleteListener {
    // Selects which of the bundled actions this instance performs.
    public final int kind;
    /**
     * Each method casts this differently: a String in getApiEndpoint, a PushTokenRegistrar in
     * onComplete, and in run a type chosen by kind.
     */
    public final Object target;

    public ApiKeyEndpoint(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final Uri getApiEndpoint(Uri uri) {
        return BrazeEndpoints.withCustomEndpoint(uri, (String) this.target);
    }

    @Override
    public final Object apply(Object obj) {
        String s = (String) obj;
        ItemBuffer buffer = ItemSources.DEFAULT;
        BufferStream bufferStream = new BufferStream(buffer);
        StreamWrapper streamWrapper = new StreamWrapper(bufferStream);
        StringMatcher matcher = new StringMatcher(s);
        // Wraps the default buffer in a stream, then filters that stream with a matcher built from
        // the input string.
        return new FilteredStream(streamWrapper, new MatcherPredicate(matcher, 15));
    }

    @Override
    public final void onComplete(PendingTask task) {
        ((PushTokenRegistrar) this.target).onTokenTask(task);
    }

    @Override
    public final void run() {
        // Kinds 2, 3, 4, 6 and 7 have their own branches; any other kind, such as 0, 1 or 5, takes
        // the default and expects a SettingsDependencies target.
        switch (this.kind) {
            case 2:
                ((DebugMenuViewModel) this.target).showChangeConfirmation();
                return;
            case 3:
                ((SettingsScreen) this.target).events.onNext(SettingsSignal.INSTANCE);
                return;
            case 4:
                ((AuthRepository) this.target).preferences.edit().remove("music_user_email").remove("music_user_password").remove("music_user_token").remove("podcast_user_email").remove("podcast_user_password").remove("podcast_user_token").apply();
                return;
            case 6:
                SharedPreferences.Editor edit = ((ArtistInfoDependencies) this.target).preferences.edit();
                edit.remove("KEY_SELECTED_ARTIST");
                edit.remove("KEY_SELECTED_ARTIST_RELEASE");
                edit.remove("KEY_USER_INFO");
                // commit writes synchronously on the calling thread, unlike apply in the other
                // branches, and its boolean result is ignored.
                edit.commit();
                return;
            case 7:
                WebBridge bridge = (WebBridge) this.target;
                bridge.snackState.onNext(ViewEvent.Dismiss.INSTANCE);
                return;
            default:
                ((SettingsDependencies) this.target).preferences.edit().remove("KEY_SELECTED_PODCAST").apply();
                return;
        }
    }
}
