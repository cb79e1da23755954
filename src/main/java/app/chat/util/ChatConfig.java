/*
 * Holds the chat module's settings. The constructor copies them field by field from a
 * ChatConfigBuilder into final fields, but takes the server address from a system property
 * instead. One shared instance lives in the volatile static field, and getInstance hands it out or
 * throws when nothing has been stored there yet; storing it is left to the caller.
 * normalizeLanguage cuts a locale tag down to a bare language code, and resolvePrivacyUrl uses it
 * to build a localized privacy-page address under the base URL.
 */
package app.chat.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import images.ImageLoader;

import services.ChatAnalytics;
import services.UserProvider;

import storage.ChatStorage;
import storage.EventTracker;
import storage.SessionStore;

import theme.ThemeProvider;

import localization.Localization;

public final class ChatConfig {
    public static volatile ChatConfig instance;
    /**
     * These are the language codes for which resolvePrivacyUrl builds a localized path; any other
     * code, or none, falls back to "en".
     */
    public static final HashSet SUPPORTED_LANGUAGES = new HashSet(Arrays.asList("ru", "en", "de", "uk", "be", "kk", "ka"));
    public final String baseUrl;
    public final String clientId;
    public final int buildNumber;
    public final String language;
    public final boolean enabled;
    public final ChatStorage storage;
    public final ChatAnalytics analytics;
    public final SessionStore sessionStore;
    public final UserProvider userProvider;
    public final EventTracker eventTracker;
    public final ImageLoader imageLoader;
    public final ThemeProvider themeProvider;
    public final boolean configured;

    public ChatConfig(ChatConfigBuilder builder) {
        // The chat server's address is a setting: the system property chat.baseUrl, this URL by default.
        String url = System.getProperty("chat.baseUrl", "https://chat-service.example");
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        this.baseUrl = url;
        this.clientId = builder.clientId;
        this.buildNumber = builder.buildNumber;
        // This is null when the builder's language is null or blank, so resolvePrivacyUrl then
        // relies on the device language or on "en".
        this.language = normalizeLanguage(builder.language);
        this.enabled = true;
        this.storage = builder.storage;
        this.analytics = builder.analytics;
        this.sessionStore = builder.sessionStore;
        this.userProvider = builder.userProvider;
        this.eventTracker = builder.eventTracker;
        this.imageLoader = builder.imageLoader;
        this.themeProvider = builder.themeProvider;
        this.configured = true;
    }

    public static ChatConfig getInstance() {
        // Reads the volatile field once into a local, so the null check and the return see the
        // same object even if another thread replaces it in between.
        ChatConfig config = instance;
        if (config != null) {
            return config;
        }
        throw new IllegalStateException("SIT30Chat не сконфигурирован. Вызовите SIT30ChatConfig.configure(...) в Application.onCreate()");
    }

    // Reduces a locale tag such as "en_US" to its lower-case language code.
    public static String normalizeLanguage(String language) {
        if (language == null) {
            return null;
        }
        // Lower-casing with Locale.US keeps the result independent of the device locale. Turning
        // '_' into '-' lets both separator styles be cut the same way.
        String replace = language.trim().toLowerCase(Locale.US).replace('_', '-');
        // 45 is the character code of '-'. For example, "en_US" becomes "en-us", the index is 2,
        // and the result is "en".
        int indexOf = replace.indexOf(45);
        // Only a separator after the first character cuts; a tag starting with '-' is kept whole.
        if (indexOf > 0) {
            replace = replace.substring(0, indexOf);
        }
        // Blank input ends here as null, so callers treat it the same as a missing language.
        if (replace.isEmpty()) {
            return null;
        }
        return replace;
    }

    public final String resolvePrivacyUrl(String url, String page) {
        // An explicit non-empty URL wins unchanged; otherwise the address is built as baseUrl +
        // "/privacy/" + language + "/" + page.
        if (url != null && !url.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder().append(this.baseUrl).append("/privacy/");
        String lang = this.language;
        UserProvider provider = this.userProvider;
        // The current bundle's language replaces the configured one only when a userProvider is
        // set; any exception from that lookup is swallowed and the configured language stays.
        if (provider != null) {
            try {
                String current = normalizeLanguage(Localization.getCurrentBundle().locale.getLanguage());
                if (current != null) {
                    lang = current;
                }
            } catch (Exception unused) {
            }
        }
        if (lang == null || !SUPPORTED_LANGUAGES.contains(lang)) {
            lang = "en";
        }
        return builder.append(lang).append("/").append(page).toString();
    }
}
