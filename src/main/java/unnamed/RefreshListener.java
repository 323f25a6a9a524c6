package unnamed;

/**
 * Told when the span layout is refreshed: before the span count is worked out, and after it
 * changed.
 */
public interface RefreshListener {
    void onRefreshStarted();

    void onRefreshed();
}
