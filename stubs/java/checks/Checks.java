// Stand-in for Dagger's DaggerCollections.checkNonnegative (the expected size of a map builder) under a
// renamed name.
package checks;

public final class Checks {
    private Checks() {
    }

    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
