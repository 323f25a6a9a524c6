/*
 * Reactive operator that emits only the upstream item at a zero-based position, then completes and
 * disposes upstream. If upstream finishes first, ElementAtObserver emits defaultValue and
 * completes. It signals NoSuchElementException instead when there is no default and throwIfEmpty
 * is set, which this constructor always does. subscribeActual wraps each subscriber in a fresh
 * observer, so count and done are kept per subscription.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.NoSuchElementException;

public final class ElementAtSource<T> extends AbstractObservable<T,T> {

    public final long index;
    public final T defaultValue;
    public final boolean throwIfEmpty;

    public ElementAtSource(ObservableSource observableSource, long index, Object defaultValue) {
        super(observableSource);
        this.index = index;
        this.defaultValue = (T) defaultValue;
        this.throwIfEmpty = true;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        ElementAtObserver<T> elementAtObserver = new ElementAtObserver<>(observer, index, defaultValue, throwIfEmpty);
        source.subscribe(elementAtObserver);
    }

    public static final class ElementAtObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;
        public final long index;
        public final T defaultValue;
        public final boolean throwIfEmpty;

        public Disposable upstream;
        public long count;
        public boolean done;

        public ElementAtObserver(Observer<? super T> observer, long index, T defaultValue, boolean swallow) {
            downstream = observer;
            this.index = index;
            this.defaultValue= defaultValue;
            throwIfEmpty= swallow;
        }

        @Override
        public final void onComplete() {
            if (!done) {
                done= true;
                T defaultValue= this.defaultValue;
                // With a null default and throwIfEmpty set, an early completion becomes an error.
                // Otherwise a non-null default is emitted before completing.
                if(defaultValue == null && throwIfEmpty) {
                    downstream.onError(new NoSuchElementException());
                } else {
                    if(defaultValue != null) {
                        downstream.onNext(defaultValue);
                    }
                    downstream.onComplete();
                }
            }
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate accepts only the first upstream. A second onSubscribe is rejected and the
            // existing subscription is kept.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() { upstream.dispose();}

        @Override
        public final boolean isDisposed() { return upstream.isDisposed(); }

        @Override
        public final void onNext(T t) {
            if (!done) {
                long l = count;
                // count is the number of items already seen. With index 2 and items a, b, c, the
                // first two raise count to 2, and then c is emitted.
                if (l == index) {
                    // done is set before disposing and emitting, so signals that still arrive from
                    // upstream are ignored.
                    done = true;
                    upstream.dispose();
                    downstream.onNext(t);
                    downstream.onComplete();
                    return;
                }
                count= l+1;
                return;
            }
        }

        @Override
        public final void onError(Throwable th) {
            // Errors after termination cannot go downstream, so they go to the global
            // RxJavaPlugins handler instead.
            if (done) {
                RxJavaPlugins.onError(th);
            } else {
                done = true;
                downstream.onError(th);
            }
        }
    }
}
