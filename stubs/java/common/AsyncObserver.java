// Stand-in for RxJava's Observer: told of the subscription, each value, and the end or the error.
package common;

public interface AsyncObserver {
    void onSubscribe(Disposable disposable);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
