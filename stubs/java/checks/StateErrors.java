// Stand-in for Compose runtime's throwIllegalStateException under the name checks.StateErrors.report: a failed
// state check throws IllegalStateException with the message.
package checks;

public final class StateErrors {
    private StateErrors() {
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
