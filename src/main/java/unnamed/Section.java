package unnamed;

import java.util.List;

/**
 * A run of items laid out with one span config.
 */
public final class Section {
    private final List<? extends LegoItem> items;
    private final SpanConfig spanConfig;

    public Section(List<? extends LegoItem> items, SpanConfig spanConfig) {
        this.items = items;
        this.spanConfig = spanConfig;
    }

    public List<? extends LegoItem> getItems() {
        return items;
    }

    public SpanConfig getSpanConfig() {
        return spanConfig;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Called when the adapter is attached. The items are fixed, so there is nothing to start.
     */
    public void attach() {
    }

    /**
     * Called when the adapter is released. The items are fixed, so there is nothing to stop.
     */
    public void release() {
    }
}
