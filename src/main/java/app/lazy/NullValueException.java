/*
 * NullPointerException subtype whose message is always supplied by the caller.
 */
package app.lazy;

public final class NullValueException extends NullPointerException {

    public NullValueException(String exception) {
        super(exception);
    }

}
