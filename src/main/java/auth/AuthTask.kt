package auth

/** The name under which RunApp launches AuthController's long-running collectors. */
typealias AuthTask = app.auth.StartupCoroutine
