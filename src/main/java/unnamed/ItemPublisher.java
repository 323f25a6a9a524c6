package unnamed;

import io.reactivex.rxjava3.processors.PublishProcessor;

/**
 * PublishProcessor: each item goes to the subscribers present when it is pushed.
 */
public final class ItemPublisher<T> extends ItemSource<T> {
    public ItemPublisher() {
        super(PublishProcessor.<T>create());
    }
}
