package unnamed;

import com.garlemex.uikit.lego.Stream;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Supplier;

import org.reactivestreams.Subscriber;

/**
 * Flowable.scanWith: emits the seed, then each item folded into the previous result.
 */
public final class ScanStream<T, R> extends Stream<R> {
    private final Flowable<R> scanned;

    public ScanStream(Flowable<T> source, Supplier<R> seed, BiFunction<R, ? super T, R> accumulator) {
        this.scanned = source.scanWith(seed, accumulator);
    }

    @Override
    protected void subscribeActual(Subscriber<? super R> subscriber) {
        scanned.subscribe(subscriber);
    }
}
