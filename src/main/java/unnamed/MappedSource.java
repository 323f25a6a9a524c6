/*
 * Chains a Single into a Maybe-style source: when the Single succeeds, the mapper turns its value
 * into a MaybeProvider, and the same MappingObserver subscribes to that provider and relays its
 * value, completion or error downstream. The observer is also the Disposable given downstream, and
 * its reference holds whichever upstream is currently active, so one dispose reaches either stage.
 */
package unnamed;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class MappedSource<T, R> extends MaybeFlow<R> {
    public final SingleSource<T> source;
    public final Mapper<? super T, ? extends MaybeProvider<? extends R>> mapper;

    public MappedSource(Single singleSource, ResultMapper function) {
        this.source = singleSource;
        this.mapper = function;
    }

    @Override
    public final void subscribeActual(MaybeSubscriber<? super R> observer) {
        MappingObserver<T, R> mappingObserver = new MappingObserver<>(observer, this.mapper);
        // Downstream gets its handle before the source is subscribed, so it can dispose even
        // during the Single's subscription.
        observer.onSubscribe(mappingObserver);
        this.source.subscribe(mappingObserver);
    }

    public static final class MappingObserver<T, R> extends AtomicReference<Disposable> implements MaybeSubscriber<R>, SingleObserver<T>, Disposable {
        public final MaybeSubscriber<? super R> downstream;
        public final Mapper<? super T, ? extends MaybeProvider<? extends R>> mapper;

        public MappingObserver(MaybeSubscriber<? super R> observer, Mapper<? super T, ? extends MaybeProvider<? extends R>> function) {
            this.downstream = observer;
            this.mapper = function;
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        /** The upstream single's handle, then the inner source's in its place. */
        @Override
        public final void onSubscribe(Disposable disposable) {
            // replace swaps in the new handle without disposing the Single's finished one; if this
            // observer is already disposed, the incoming handle is disposed instead.
            DisposableHelper.replace(this, disposable);
        }

        @Override
        public final void onValue(R r) {
            this.downstream.onValue(r);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public final void onSuccess(T t) {
            MaybeProvider maybeProvider;
            try {
                // A throwing mapper or a null result is sent to downstream onError, after
                // throwIfFatal rethrows fatal errors, and no inner source is subscribed.
                Object apply = this.mapper.apply(t);
                Checks.requireNonNull("The mapper returned a null Publisher", apply);
                maybeProvider = (MaybeProvider) apply;
            } catch (Throwable th) {
                Conversions.throwIfFatal(th);
                this.downstream.onError(th);
                return;
            }
            // Subscribing this same observer routes the inner source's signals through onValue,
            // onComplete and onError straight to downstream.
            maybeProvider.subscribe(this);
        }
    }
}
