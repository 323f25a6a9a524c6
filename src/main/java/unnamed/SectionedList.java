package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The sections of a list flattened into adapter positions.
 */
public final class SectionedList {
    public final List<Section> sections;
    public final List<LegoItem> items;
    public final int size;
    /** Each non-empty section keyed by its first adapter position. */
    private final TreeMap<Integer, Section> sectionStarts = new TreeMap<>();

    public SectionedList(List<Section> sections) {
        this.sections = sections;
        List<LegoItem> all = new ArrayList<>();
        for (Section section : sections) {
            if (section.getItemCount() > 0) {
                sectionStarts.put(all.size(), section);
            }
            all.addAll(section.getItems());
        }
        this.items = Collections.unmodifiableList(all);
        this.size = all.size();
    }

    /**
     * The section holding the item at position, keyed by the section's first position.
     */
    public Map.Entry<Integer, Section> sectionAt(int position) {
        return sectionStarts.floorEntry(position);
    }
}
