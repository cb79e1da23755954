// Stand-in for RxJava's ObservableOnSubscribe: the work of a created source.
package common;

public interface EmitterSource {
    void subscribe(Emitter emitter) throws Exception;
}
