package unnamed;

import java.util.List;

/**
 * A screen's list content, built by its view model; handed to the adapter as an update.
 */
public final class LegoData extends LegoUpdate {
    public LegoData(List<Section> sections) {
        super(sections);
    }
}
