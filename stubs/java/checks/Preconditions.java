// Stand-in for RxJava's ObjectHelper null checks under the name the code uses, checks.Preconditions,
// and Compose's throwIllegalArgumentException (a failed require).
package checks;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
