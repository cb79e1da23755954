// Stand-in for RxJava's ObjectHelper null checks under the name the code uses, checks.Preconditions.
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
}
