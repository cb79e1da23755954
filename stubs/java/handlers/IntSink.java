// Stand-in for a library's int callback under the name handlers.IntSink (DispatchRunnable kind 1):
// it takes one int.
package handlers;

public interface IntSink {
    void handle(int value);
}
