/*
 * Error for an operation with no implementation; the no-argument form uses a fixed message.
 */
package app.lazy;

public final class NotImplementedError extends Error {

    public NotImplementedError() {
        super("An operation is not implemented.");
    }

    public NotImplementedError(String s) {
        super(s);
    }

}
