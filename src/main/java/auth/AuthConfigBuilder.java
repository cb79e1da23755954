/*
 * Collects the values that AuthConfig's constructor copies: storage and metadata are fixed at
 * construction, while the caller sets the other public fields directly before an AuthConfig is
 * built from the builder.
 */
package auth;

import o8.t_2;

import app.auth.PreferenceStorage;
import app.auth.StringHolder;
import app.callback.TextSource;
import app.config.SignInConfiguration;

public final class AuthConfigBuilder {

    public String webClientId;

    public String clientId;

    public String language;

    public String privacyUrl;

    public StringHolder profileName;

    public final PreferenceStorage storage;

    public final Object metadata;

    public int controlColor;

    public int themeRes;

    public TextSource deviceId;

    public t_2 callbacks;

    public SignInConfiguration configuration;

    public AuthConfigBuilder(PreferenceStorage preferenceStorage, Object metadata) {
        // metadata is not checked and may be null.
        if (preferenceStorage == null) {
            // storage is the only argument checked; a null fails here, before any AuthConfig can
            // be built from this builder.
            throw new IllegalArgumentException("SIT30AuthConfig: storage обязателен");
        }
        this.storage = preferenceStorage;
        this.metadata = metadata;
    }
}
