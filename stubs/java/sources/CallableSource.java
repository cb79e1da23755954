// Stand-in for RxJava's ObservableFromCallable under the name the code uses, sources.CallableSource: one value,
// the callable's result.
package sources;

import java.util.concurrent.Callable;

import common.AsyncObserver;
import common.AsyncSource;

public class CallableSource extends AsyncSource {
    final Callable<?> callable;

    public CallableSource(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(AsyncObserver observer) {
        Subscription subscription = new Subscription(observer);
        observer.onSubscribe(subscription);
        try {
            // Runs the callable even if onSubscribe disposed, unlike RxJava, which then skips
            // calling it.
            Object value = callable.call();
            if (value == null) {
                throw new NullPointerException("Callable returned a null value");
            }
            subscription.onNext(value);
            subscription.onComplete();
        } catch (Throwable error) {
            subscription.onError(error);
        }
    }
}
