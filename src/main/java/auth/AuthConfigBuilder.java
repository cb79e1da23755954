package auth;

import o8.t_2;

import app.auth.PreferenceStorage;
import app.auth.StringHolder;
import app.callback.TextSource;
import app.measurement.ConfigFlags;
import app.measurement.ExerciseKind;

/**
 * Mutable holder read once by the AuthConfig constructor. Only storage is required; the other
 * fields may stay null or zero.
 */
public final class AuthConfigBuilder {

    public String projectId;

    public String clientId;

    public String locale;

    public StringHolder firebaseAuth;

    public final PreferenceStorage storage;

    public final ExerciseKind httpClient;

    public int timeoutMs;

    public int retryCount;

    public TextSource huaweiAuth;

    public t_2 uiConfig;

    public ConfigFlags network;

    public AuthConfigBuilder(PreferenceStorage preferenceStorage, ExerciseKind httpClient) {
        // httpClient is not checked and may be null.
        if (preferenceStorage == null) {
            throw new IllegalArgumentException("SIT30AuthConfig: storage обязателен");
        }
        this.storage = preferenceStorage;
        this.httpClient = httpClient;
    }
}
