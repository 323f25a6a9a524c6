package unnamed;

import java.util.List;

/**
 * The sections a lego list shows next, pushed into LegoAdapter.itemStream.
 */
public class LegoUpdate {
    private final List<Section> sections;

    public LegoUpdate(List<Section> sections) {
        this.sections = sections;
    }

    public List<Section> getSections() {
        return sections;
    }
}
