package auth

/** The name under which RunApp configures sign-in at start: the app's AuthController. */
typealias AuthConfigurator = app.auth.AuthController
