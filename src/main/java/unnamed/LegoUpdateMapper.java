package unnamed;

import io.reactivex.rxjava3.functions.Function;

/**
 * Turns an update into the flattened list to diff, paired with the update it came from.
 */
public final class LegoUpdateMapper implements Function<LegoUpdate, ValuePair<SectionedList, LegoUpdate>> {
    @Override
    public ValuePair<SectionedList, LegoUpdate> apply(LegoUpdate update) {
        return new ValuePair<>(new SectionedList(update.getSections()), update);
    }
}
