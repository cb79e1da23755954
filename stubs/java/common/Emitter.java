// Stand-in for RxJava's ObservableEmitter: what a created source (operators.CreateObservable) emits through.
package common;

public interface Emitter {
    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();

    boolean isDisposed();
}
