package theme;

/** The app's current theme (1, 2 or 3, the chat's colour sets). */
public interface ThemeProvider {
    /** The theme's accent colour (ARGB), 0 when it has none. */
    int resolveThemeValue();
}
