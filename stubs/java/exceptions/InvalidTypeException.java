// Stand-in for Kotlin's KotlinNothingValueException under the name exceptions.InvalidTypeException: thrown after a
// call that never returns (the int is the renamed constructor's marker and is not kept).
package exceptions;

public final class InvalidTypeException extends RuntimeException {
    public InvalidTypeException(int marker) {
        super();
    }
}
