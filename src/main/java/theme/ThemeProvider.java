package theme;

/** The app's current theme (1, 2 or 3, the chat's colour sets). */
public interface ThemeProvider {
}
