/*
 * Empty marker interface, implemented by EditOperation.
 */
package app.workout;

public interface EditMarker {
}
