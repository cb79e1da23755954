// Stand-in for RxJava's ObjectHelper under the name the code uses, checks.ObjectHelper.
package checks;

public final class ObjectHelper {
    private ObjectHelper() {
    }

    public static <T> T requireNonNull(T value, String message) {
        return Preconditions.requireNonNull(value, message);
    }
}
