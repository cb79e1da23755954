package app.config;

/**
 * Extra sign-in settings that the app may hand to AuthConfig (AuthController.configuration). While
 * one is set, the sign-in language follows the app's current language bundle.
 */
public final class SignInConfiguration {
}
