// Stand-in for androidx.appcompat.app.AppCompatDelegate (AppCompat, not served): keeps the app-wide
// night mode (-1 follow the system, 1 no, 2 yes); the stand-in activities draw no night theme of
// their own.
package androidx.appcompat.app;

public final class AppCompatDelegate {
    private static volatile int defaultNightMode = -1;

    private AppCompatDelegate() {
    }

    public static void setDefaultNightMode(int mode) {
        defaultNightMode = mode;
    }
}
