// Stand-in for an obfuscated library class that merges several libraries' static helpers. Here:
// Dagger's Preconditions.checkNotNullFromProvides (j), handed on to the real Dagger, and Room's
// getColumnIndexOrThrow (u), handed on to the Room stand-in; B is the app's workout phase colour
// composable (app.theme.activityColor).
package yb;

public final class a2_2 {
    private a2_2() {
    }

    public static <T> T j(T value) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(value);
    }

    /** A workout phase's colour (packed) in the programme day's interval list: the app's timeline colours. */
    public static long B(app.sync3.ActivityType phase, g1.t_2 composer) {
        return app.theme.ActivityColorsKt.activityColor(phase);
    }

    public static int u(androidx.sqlite.SQLiteStatement statement, String name) {
        return androidx.room.util.StatementUtilKt.getColumnIndexOrThrow(statement, name);
    }
}
