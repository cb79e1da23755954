// Stand-in for RxJava's Disposable (a running subscription that can be stopped), for the chat's upload jobs.
package common;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
