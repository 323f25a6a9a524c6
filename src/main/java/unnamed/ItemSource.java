/*
 * Wraps a FlowableProcessor and hands every signal and state query to it, so a subclass sets the
 * behavior by the processor it passes in, as ItemPublisher does with a PublishProcessor. Producers
 * push through onNext, onError and onComplete. Consumers subscribe either here or through
 * toStream.
 */
package unnamed;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.FlowableProcessor;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * A FlowableProcessor that passes everything to the processor it wraps; toStream gives the
 * subscribe side alone.
 */
public abstract class ItemSource<T> extends FlowableProcessor<T> {
    private final FlowableProcessor<T> processor;

    protected ItemSource(FlowableProcessor<T> processor) {
        this.processor = processor;
    }

    /**
     * The items as a Flowable that does not let subscribers push items.
     */
    public Flowable<T> toStream() {
        // A new anonymous Flowable hides the processor's Subscriber side, so a holder of this
        // stream can subscribe but cannot cast it back to push items.
        return new Flowable<T>() {
            @Override
            protected void subscribeActual(Subscriber<? super T> subscriber) {
                processor.subscribe(subscriber);
            }
        };
    }

    /**
     * Subscribing here and through toStream reaches the same processor, so both kinds of
     * subscriber see the same items.
     */
    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        processor.subscribe(subscriber);
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        processor.onSubscribe(subscription);
    }

    @Override
    public void onNext(T item) {
        processor.onNext(item);
    }

    @Override
    public void onError(Throwable error) {
        processor.onError(error);
    }

    @Override
    public void onComplete() {
        processor.onComplete();
    }

    @Override
    public boolean hasSubscribers() {
        return processor.hasSubscribers();
    }

    @Override
    public boolean hasThrowable() {
        return processor.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return processor.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return processor.getThrowable();
    }
}
