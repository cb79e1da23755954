/*
 * Holds the sign-in settings built from an AuthConfigBuilder and shared through the static
 * instance field. The constructor reads the server address from a system property, trims trailing
 * slashes, and joins it with fixed API paths to form full endpoint addresses. Builder values are
 * copied in, several also under a second alias field. getInstance returns whatever was last stored
 * in instance and throws until something stores one. getLanguage prefers the language of the
 * current localization bundle when network is set, and otherwise falls back to the builder
 * language normalized at construction.
 */
package auth;

import java.util.Locale;

import o8.t_2;

import app.auth.PreferenceStorage;
import app.auth.StringHolder;
import app.callback.TextSource;
import app.config.SignInConfiguration;
import localization.Localization;

public final class AuthConfig {
    /**
     * Read by getInstance; volatile so that a write made on one thread is seen by readers on other
     * threads.
     */
    public static volatile AuthConfig instance;
    public final String baseUrl;
    public final String projectId;
    public final String forgotPasswordUrl;
    public final String clientId;
    public final boolean emailLoginEnabled;
    public final boolean googleLoginEnabled;
    public final boolean appleLoginEnabled;
    public final boolean huaweiLoginEnabled;
    public final String emailAuthPath;
    public final String firebaseAuthPath;
    public final String huaweiAuthPath;
    public final String logoutPath;
    /** Full addresses of the calls; AuthApi takes each as its @Url. */
    public final String appId;
    public final String firebaseAppId;
    public final String logoutEndpoint;
    public final String siteUrl;
    public final String privacyPolicyUrl;
    public final boolean emailEnabled;
    public final boolean firebaseEnabled;
    public final boolean appleEnabled;
    public final boolean huaweiEnabled;
    public final int retryCount;
    public final int timeoutMs;
    public final String defaultLanguage;
    public final PreferenceStorage storage;
    public final PreferenceStorage preferences;
    public final Object metadata;
    public final t_2 uiConfig;
    public final t_2 loginCallback;
    public final SignInConfiguration network;
    public final SignInConfiguration languageOptions;
    public final StringHolder firebaseAuth;
    public final TextSource huaweiAuth;

    public AuthConfig(AuthConfigBuilder authConfigBuilder) {
        // The server address is a setting (system property auth.baseUrl); the default is the real one.
        String strD = System.getProperty("auth.baseUrl", "https://service.example");
        // Strip trailing slashes from the base URL
        while (strD.endsWith("/")) {
            // Removes one character per pass, so "a/b//" becomes "a/b/" and then "a/b"; the max
            // guard keeps the end index at zero once the string is empty.
            strD = strD.substring(0,Math.max(strD.length() - 1, 0));
        }

        this.baseUrl = strD;
        this.projectId = authConfigBuilder.webClientId;
        // Because trailing slashes were stripped, every path appended here and below joins with
        // exactly one slash.
        this.forgotPasswordUrl = strD + "/forgot-password";
        this.clientId = authConfigBuilder.clientId;
        // The four login flags are constant true here, and the builder has no fields for them; the
        // *Enabled fields below copy these values.
        this.emailLoginEnabled = true;
        this.googleLoginEnabled = true;
        this.appleLoginEnabled = true;
        this.huaweiLoginEnabled = true;

        this.emailAuthPath = "/api/ca_v1/auth_email.php";
        this.firebaseAuthPath = "/api/ca_v1/auth_firebase.php";
        this.huaweiAuthPath = "/api/ca_v1/auth_huawei.php";
        this.logoutPath = "/api/ca_v1/logout.php";
        this.appId = strD + emailAuthPath;
        this.firebaseAppId = strD + firebaseAuthPath;
        this.logoutEndpoint = strD + logoutPath;
        // siteUrl holds the same address as forgotPasswordUrl.
        this.siteUrl = forgotPasswordUrl;
        this.privacyPolicyUrl = authConfigBuilder.privacyUrl;
        this.emailEnabled = emailLoginEnabled;
        this.firebaseEnabled = googleLoginEnabled;
        this.appleEnabled = appleLoginEnabled;
        this.huaweiEnabled = huaweiLoginEnabled;

        // retryCount and timeoutMs are filled from the builder's themeRes and controlColor ints,
        // so match fields by their source when changing either class.
        this.retryCount = authConfigBuilder.themeRes;
        this.timeoutMs = authConfigBuilder.controlColor;
        // Normalized once here, so "en_US" is stored as "en", and a null or blank language is
        // stored as null.
        this.defaultLanguage = normalizeLanguage(authConfigBuilder.language);
        this.storage = authConfigBuilder.storage;
        // preferences, loginCallback and languageOptions hold the same references as storage,
        // uiConfig and network.
        this.preferences = storage;
        this.metadata = authConfigBuilder.metadata;
        this.uiConfig = authConfigBuilder.callbacks;
        this.loginCallback = uiConfig;
        this.network = authConfigBuilder.configuration;
        this.languageOptions = network;
        this.firebaseAuth = authConfigBuilder.profileName;
        this.huaweiAuth = authConfigBuilder.deviceId;
    }

    public static AuthConfig getInstance() {
        AuthConfig authConfig = instance;
        if (authConfig != null) {
            return authConfig;
        }
        throw new IllegalStateException("SIT30Auth не сконфигурирован. Вызовите SIT30AuthConfig.configure(...) в Application.onCreate()");
    }

    // Reduces a locale tag such as "en_US" to its lower-case language part
    public static String normalizeLanguage(String lang) {
        String n;
        if (lang == null) {
            n = null;
        } else {
            // Underscores become '-' (char 45), so "en_US" and "en-US" are both handled by the
            // single search that follows.
            n = lang.trim().toLowerCase(Locale.US).replace('_', (char) 45);
            int indexOf = n.indexOf(45);
            // The check is > 0, so a tag that starts with '-' is kept whole: "-us" stays "-us",
            // while "pt_br" trims to "pt".
            if (indexOf > 0) {
                n = n.substring(0, Math.max(indexOf, 0));
            }
            // Whitespace-only input is empty after trim and is reported as null.
            if (n.isEmpty()) {
                n = null;
            }

        }
        return n;
    }

    public final String getLanguage() {

        // The bundle is consulted only when a network configuration was supplied; any exception
        // from the lookup, or a null normalized result, falls back to defaultLanguage.
        if (this.network != null) {
            try {
                Localization localization = Localization.INSTANCE;
                String n = normalizeLanguage(Localization.getCurrentBundle().language);
                if (n != null) {
                    return n;
                }
            } catch (Exception unused) {
            }
        }
        return this.defaultLanguage;
    }

    /**
     * Gives the same result as getLanguage.
     */
    public final String resolveLanguage() {
        return getLanguage();
    }
}
