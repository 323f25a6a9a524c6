package unnamed;

/**
 * Grid layout of one item, filled by LegoScrollTracker and its SpanProvider; pooled by
 * ItemInfoPool.
 */
public final class ItemLayoutInfo {
    public int itemType;
    public boolean visible;
    /** Columns of the item's section (the grid's span count until the provider fills it). */
    public int spanCount;
    public int spanIndex;
    /** Grid spans the item covers. */
    public int spanSize;
    public Object data;
    public boolean decorated;
    public int index;
    /** Set once the provider has filled the span fields. */
    public boolean resolved;
    public Object tag;
    /** Last adapter position of the item's section. */
    public int lastPosition;
}
