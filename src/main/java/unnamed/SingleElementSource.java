/*
 * Turns an ObservableSource into a Maybe that succeeds with the source's only item, completes
 * empty if the source emits none, and fails if it emits two or more. Each subscription creates a
 * fresh observer that holds at most one pending item. The result goes downstream only when the
 * source completes, because until then a second item could still arrive. A done flag keeps the
 * downstream from getting more than one terminal signal.
 */
package unnamed;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class SingleElementSource<T> extends Maybe<T> {
    public final ObservableSource<T> source;

    public SingleElementSource(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> observer) {
        SingleElementObserver<T> sngleElObserver = new SingleElementObserver(observer);
        this.source.subscribe(sngleElObserver);
    }

    public static final class SingleElementObserver<T> implements Observer<T>, Disposable {
        public final MaybeObserver<? super T> downstream;
        /**
         * Set once a terminal signal has been sent; after that, items and completion are ignored
         * and errors go to the global handler.
         */
        public boolean done;
        public Disposable upstream;
        public T value;

        public SingleElementObserver(MaybeObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                T item = this.value;
                // Clears the stored item before emitting so the observer no longer holds it.
                this.value = null;
                MaybeObserver<? super T> observer = this.downstream;
                // No stored item means none arrived: a source that completes at once gives
                // onComplete, and one that emits "a" and then completes gives onSuccess("a").
                if (item == null) {
                    observer.onComplete();
                } else {
                    observer.onSuccess(item);
                }
            }
        }

        @Override
        public final void onSubscribe(Disposable upstream) {
            // validate refuses a second upstream while one is set, so downstream.onSubscribe runs
            // at most once.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                // A second item: done is set first so the source's later completion is ignored,
                // the source is cancelled, and the downstream fails; items 1 then 2 give the
                // error, and 1 is never delivered.
                if (this.value != null) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                } else {
                    this.value = t;
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (this.done) {
                // The downstream has already finished, so a late error goes to RxJava's global
                // error hook.
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }
    }
}
