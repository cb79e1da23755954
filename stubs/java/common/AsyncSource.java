// Stand-in for RxJava's Observable under the name the code uses, common.AsyncSource: a source of values that
// runs when subscribed; observeOn (also named buffer) hands the values to a scheduler's thread.
package common;

import scheduling.Scheduler;

public abstract class AsyncSource {
    protected abstract void subscribeActual(AsyncObserver observer);

    public final void subscribe(AsyncObserver observer) {
        subscribeActual(observer);
    }

    /**
     * Just subscribes; RxJava's safeSubscribe also wraps the observer so its exceptions cannot
     * break the protocol.
     */
    public final void subscribeSafe(AsyncObserver observer) {
        subscribe(observer);
    }

    public final AsyncSource observeOn(Scheduler scheduler) {
        AsyncSource upstream = this;
        return new AsyncSource() {
            @Override
            protected void subscribeActual(AsyncObserver observer) {
                upstream.subscribe(new AsyncObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Posted to the scheduler here; RxJava's observeOn calls the downstream
                        // onSubscribe on the subscribing thread.
                        scheduler.execute(() -> observer.onSubscribe(disposable));
                    }

                    @Override
                    public void onNext(Object value) {
                        scheduler.execute(() -> observer.onNext(value));
                    }

                    @Override
                    public void onError(Throwable error) {
                        scheduler.execute(() -> observer.onError(error));
                    }

                    @Override
                    public void onComplete() {
                        scheduler.execute(observer::onComplete);
                    }
                });
            }
        };
    }

    /**
     * RxJava's buffer collects values into lists; this only moves delivery.
     */
    public final AsyncSource buffer(Scheduler scheduler) {
        return observeOn(scheduler);
    }

    /** A subscription that stops further values once disposed. */
    protected static final class Subscription implements Disposable, Emitter {
        final AsyncObserver observer;
        volatile boolean disposed;
        boolean done;

        public Subscription(AsyncObserver observer) {
            this.observer = observer;
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void onNext(Object value) {
            if (!disposed && !done) {
                observer.onNext(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            // A late or disposed error is dropped here; RxJava's emitter sends it to
            // RxJavaPlugins.onError instead.
            if (!disposed && !done) {
                done = true;
                observer.onError(error);
            }
        }

        @Override
        public void onComplete() {
            if (!disposed && !done) {
                done = true;
                observer.onComplete();
            }
        }
    }
}
