package unnamed;

import io.reactivex.rxjava3.processors.FlowableProcessor;

/**
 * The processor's serialized form (FlowableProcessor.toSerialized), safe to push into from several
 * threads.
 */
public final class SerializedSource<T> extends ItemSource<T> {
    public SerializedSource(FlowableProcessor<T> actual) {
        super(actual.toSerialized());
    }
}
