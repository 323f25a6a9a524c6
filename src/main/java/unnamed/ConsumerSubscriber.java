package unnamed;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

/**
 * Subscriber of Flowable.subscribe(onNext): requests everything, hands each item to the consumer,
 * and reports an error (the stream's or the consumer's) to RxJavaPlugins.
 */
public final class ConsumerSubscriber<T> extends DisposableSubscriber<T> {
    private final Consumer<? super T> onNext;

    public ConsumerSubscriber(Consumer<? super T> onNext) {
        this.onNext = onNext;
    }

    @Override
    public void onNext(T item) {
        try {
            onNext.accept(item);
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            cancel();
            onError(error);
        }
    }

    @Override
    public void onError(Throwable error) {
        RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
    }

    @Override
    public void onComplete() {
    }
}
