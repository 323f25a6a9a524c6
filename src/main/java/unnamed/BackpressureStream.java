package unnamed;

import com.garlemex.uikit.lego.Stream;

import io.reactivex.rxjava3.core.Flowable;

import org.reactivestreams.Subscriber;

/**
 * Flowable.onBackpressureBuffer: an unbounded buffer, so no item is ever dropped.
 */
public final class BackpressureStream<T> extends Stream<T> {
    private final Flowable<T> buffered;

    public BackpressureStream(Flowable<T> source) {
        this.buffered = source.onBackpressureBuffer();
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        buffered.subscribe(subscriber);
    }
}
