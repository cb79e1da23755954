// Stand-in for androidx.activity's SystemBarStyle under its obfuscated name: the scrim colours for
// light and dark mode, the fixed night mode (0 = follow the system) and the dark-mode check.
package d;

import android.content.res.Resources;
import kotlin.jvm.functions.Function1;

public final class f0_2 {
    public final int lightScrim;
    public final int darkScrim;
    public final int nightMode;
    public final Function1<Object, Object> detectDarkMode;

    @SuppressWarnings("unchecked")
    public f0_2(int lightScrim, int darkScrim, int nightMode, Function1<?, ?> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.nightMode = nightMode;
        this.detectDarkMode = (Function1<Object, Object>) detectDarkMode;
    }

    public boolean isDark(Resources resources) {
        return Boolean.TRUE.equals(detectDarkMode.invoke(resources));
    }

    /** The bar colour: the scrim for the current mode. */
    public int scrim(Resources resources) {
        return isDark(resources) ? darkScrim : lightScrim;
    }
}
