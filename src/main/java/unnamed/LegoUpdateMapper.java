package unnamed;

import androidx.core.util.Pair;
import io.reactivex.rxjava3.functions.Function;

/**
 * Turns an update into the flattened list to diff, paired with the update it came from.
 */
public final class LegoUpdateMapper implements Function<LegoUpdate, Pair<SectionedList, LegoUpdate>> {
    @Override
    public Pair<SectionedList, LegoUpdate> apply(LegoUpdate update) {
        return new Pair<>(new SectionedList(update.getSections()), update);
    }
}
