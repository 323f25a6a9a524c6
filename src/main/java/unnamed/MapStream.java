package unnamed;

import com.garlemex.uikit.lego.Stream;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Subscriber;

/**
 * Flowable.map.
 */
public final class MapStream<T, R> extends Stream<R> {
    private final Flowable<R> mapped;

    public MapStream(Flowable<T> source, Function<? super T, ? extends R> mapper) {
        this.mapped = source.map(mapper);
    }

    @Override
    protected void subscribeActual(Subscriber<? super R> subscriber) {
        mapped.subscribe(subscriber);
    }
}
