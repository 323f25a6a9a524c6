/*
 * Holds session state tied to an AnalyticsRuntime: its config, an item list, an initialized flag
 * and an adapter bound to the runtime's dispatcher.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

public class SessionState {
    public final SessionAdapter adapter;
    public final SessionConfig config;
    public final ArrayList items;
    public boolean initialized;
    public final AnalyticsRuntime params;

    public SessionState(AnalyticsRuntime params) {
        SessionConfig sessionConfig = params.config;
        // Throws a NullPointerException at once if the runtime has no config.
        Preconditions.checkNotNull(sessionConfig);
        this.config = sessionConfig;
        this.items = new ArrayList();
        // The adapter receives this object before construction finishes, so it must not read
        // params, which is assigned later.
        SessionAdapter sessionAdapter = new SessionAdapter(this, params.dispatcher);
        sessionAdapter.enabled = true;
        this.adapter = sessionAdapter;
        this.params = params;
    }
}
