// Stand-in for an obfuscated library class that merges several libraries' static helpers. Here:
// Dagger's Preconditions.checkNotNullFromProvides (j), handed on to the real Dagger, and Room's
// getColumnIndexOrThrow (u), handed on to the Room stand-in.
package yb;

public final class a2_2 {
    private a2_2() {
    }

    public static <T> T j(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    public static int u(androidx.sqlite.SQLiteStatement statement, String name) {
        return androidx.room.util.StatementUtilKt.getColumnIndexOrThrow(statement, name);
    }
}
