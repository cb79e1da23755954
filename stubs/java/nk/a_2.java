// Stand-in for Timber's Tree under its obfuscated name (Timber is an AAR, not served): c(tag) sets the
// tag of the next line on this thread; the static b/d/e log a debug, warning and error line whose
// text is the arguments joined by spaces, to android.util.Log.
package nk;

import android.util.Log;

public class a_2 {
    private static final ThreadLocal<String> nextTag = new ThreadLocal<>();

    public void c(String tag) {
        nextTag.set(tag);
    }

    public static void b(Object... args) {
        log(Log.DEBUG, args);
    }

    public static void d(Object... args) {
        log(Log.WARN, args);
    }

    public static void e(Object... args) {
        log(Log.ERROR, args);
    }

    private static void log(int priority, Object[] args) {
        String tag = nextTag.get();
        nextTag.remove();
        // A single Object[] argument (passed without spreading) is logged as its elements.
        if (args != null && args.length == 1 && args[0] instanceof Object[]) {
            args = (Object[]) args[0];
        }
        StringBuilder text = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (text.length() > 0) text.append(' ');
                text.append(arg);
            }
        }
        Log.println(priority, tag != null ? tag : "RunApp", text.toString());
    }
}
