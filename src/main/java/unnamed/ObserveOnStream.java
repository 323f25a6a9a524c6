package unnamed;

import com.garlemex.uikit.lego.Stream;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;

import org.reactivestreams.Subscriber;

/**
 * Flowable.observeOn(scheduler, false, bufferSize): items are delivered on the scheduler.
 */
public final class ObserveOnStream<T> extends Stream<T> {
    private final Flowable<T> observed;

    public ObserveOnStream(Flowable<T> source, Scheduler scheduler, int bufferSize) {
        this.observed = source.observeOn(scheduler, false, bufferSize);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        observed.subscribe(subscriber);
    }
}
