package unnamed;

/**
 * How many columns a section's items are laid out in.
 */
public final class SpanConfig {
    public final int spanCount;

    public SpanConfig(int spanCount) {
        this.spanCount = spanCount;
    }
}
