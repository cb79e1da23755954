/*
 * Abstract base whose subclasses each expose a single Throwable through getError.
 */
package app.core.result;

public abstract class ThrowableHolder {
    public abstract Throwable getError();
}
