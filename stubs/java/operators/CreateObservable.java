// Stand-in for RxJava's ObservableCreate under the name the code uses, operators.CreateObservable.
package operators;

import common.AsyncObserver;
import common.AsyncSource;
import common.EmitterSource;

/**
 * Unlike RxJava, this stub catches even fatal errors from the source rather than rethrowing them.
 */
public class CreateObservable extends AsyncSource {
    final EmitterSource source;

    public CreateObservable(EmitterSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(AsyncObserver observer) {
        Subscription subscription = new Subscription(observer);
        observer.onSubscribe(subscription);
        try {
            source.subscribe(subscription);
        } catch (Throwable error) {
            subscription.onError(error);
        }
    }
}
