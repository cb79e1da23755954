/*
 * Empty marker interface: it declares no methods or constants.
 */
package app.tracking;

public interface StateMarker {
}
