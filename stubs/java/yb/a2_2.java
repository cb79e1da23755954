// Stand-in for an obfuscated library class that merges several libraries' static helpers. Here:
// Dagger's Preconditions.checkNotNullFromProvides (j), handed on to the real Dagger. The Compose and
// Room helpers that other files call on this class belong to their own stand-ins.
package yb;

public final class a2_2 {
    private a2_2() {
    }

    public static <T> T j(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }
}
